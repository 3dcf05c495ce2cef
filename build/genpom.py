# one-off generator used while writing pom.xml (not part of the build)
import re,sys
d=open('build/deps.xml').read()
excl = sys.argv[1].split(',')
x = "<exclusions>" + "".join(f"<exclusion><groupId>{e.split(':')[0]}</groupId><artifactId>{e.split(':')[1]}</artifactId></exclusion>" for e in excl) + "</exclusions>"
d=d.replace("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>", x)
d=re.sub(r'(<artifactId>(?:kotlin-stdlib|kotlin-parcelize-runtime|kotlinx-coroutines-core-jvm|kotlinx-coroutines-android|annotation|room-common|lifecycle-common|dagger|hilt-core|inject|libphonenumber|retrofit|converter-gson|okhttp|gson|guava|joda-time)</artifactId><version>[^<]*</version>)', r'\1', d)
p=open('pom.xml').read()
p=re.sub(r'(<scope>provided</scope></dependency>\n).*?(\n    <dependency><groupId>junit)', lambda m: m.group(1)+d+m.group(2), p, flags=re.S)
open('pom.xml','w').write(p)
