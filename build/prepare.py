#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase generate-sources).

`prepare.py sources ROOT` (build/app):
1. Copies src/main/java into target/build-src, leaving out the files named in
   build/excluded-sources.txt (one path a line, relative to src/main/java; '#' starts a comment).
   Both kotlinc and javac compile from target/build-src.
`prepare.py libs ROOT CLASSES` (build/libs):
2. Unpacks each AAR that Maven copied to target/aar (one built on the old support library is first
   rewritten to AndroidX by build/Jetify.java, as Android's build does with enableJetifier): its
   classes.jar and libs/*.jar go into CLASSES, build/libs' output (so they are on build/app's
   compile and test classpath), its res/ is kept for aapt.
3. Runs Debian's aapt over src/main/res and every AAR's res: R.java for the app and for each
   library package into target/generated-sources/aapt, and target/resources.apk for Robolectric.
4. Writes com/android/tools/test_config.properties, which points Robolectric at the manifest
   and the resources APK.
"""
import os, re, shutil, subprocess, sys, zipfile

mode, root = sys.argv[1], os.path.abspath(sys.argv[2])
target = os.path.join(root, "target")
java_src = os.path.join(root, "src", "main", "java")
build_src = os.path.join(target, "build-src")
classes = os.path.abspath(sys.argv[3]) if len(sys.argv) > 3 else None
aar_dir = os.path.join(target, "aar")
aar_x = os.path.join(target, "aar-x")
gen = os.path.join(target, "generated-sources", "aapt")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
framework = "/usr/share/android-framework-res/framework-res.apk"


def excluded():
    path = os.path.join(root, "build", "excluded-sources.txt")
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    return out


def sync_sources():
    skip = excluded()
    wanted = set()
    for d, _, files in os.walk(java_src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), java_src)
            if rel not in skip and f.endswith((".java", ".kt")):
                wanted.add(rel)
    for rel in wanted:
        src, dst = os.path.join(java_src, rel), os.path.join(build_src, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src) \
                or os.path.getsize(dst) != os.path.getsize(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    removed = False
    for d, _, files in os.walk(build_src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), build_src)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
                removed = True
    if removed:
        # classes compiled from a file that is now left out must not stay on the classpath
        shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
        shutil.rmtree(os.path.join(target, "maven-status"), ignore_errors=True)


ID_SHORT = re.compile(r"<id\s+name=")
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?')


def rewrite_res(res):
    """The three rewrites that Debian's aapt v1 needs in AAR resources."""
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            text = open(p, encoding="utf-8").read()
            new = ID_SHORT.sub('<item type="id" name=', text)
            if "declare-styleable" in new:
                new = ANDROID_ATTR_FORMAT.sub(r'<attr name="\1"', new)
            if os.path.basename(d).startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


# AARs built on the old support library (android.support.*), which is not in the build.
OLD_SUPPORT = ("ucrop-",)


def jetify(aar):
    out = os.path.join(target, "aar-jetified", os.path.basename(aar))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    cp = open(os.path.join(target, "jetifier.classpath"), encoding="utf-8").read().strip()
    subprocess.run(["java", "-cp", cp, os.path.join(root, "build", "Jetify.java"), aar, out], check=True)
    return out


def unpack_aars():
    """Returns [(package, res dir)] of the AARs."""
    libs = []
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(aar_dir, name)
        out = os.path.join(aar_x, name[:-4])
        marker = os.path.join(out, ".done")
        if not os.path.exists(marker) or os.path.getmtime(marker) < max(os.path.getmtime(aar), os.path.getmtime(__file__)):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(jetify(aar) if name.startswith(OLD_SUPPORT) else aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith(".class") or member.endswith(".kotlin_module"):
                                z.extract(member, classes)
            if os.path.isdir(os.path.join(out, "res")):
                rewrite_res(os.path.join(out, "res"))
            open(marker, "w").close()
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
        res = os.path.join(out, "res")
        libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None))
    return libs


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for d, _, files in os.walk(p):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(d, f)))
    return t


def run_aapt(libs):
    apk = os.path.join(target, "resources.apk")
    inputs = [manifest, app_res, os.path.join(root, "build", "prepare.py")] + [r for _, r in libs if r]
    if os.path.exists(apk) and os.path.getmtime(apk) >= newest(inputs):
        return apk
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework, "-J", gen]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for _, res in libs:
        if res:
            cmd += ["-S", res]
    packages = sorted({p for p, _ in libs} | {"com.inmobi.ads", "com.applovin.mediation"})
    cmd += ["--extra-packages", ":".join(packages), "-F", apk + ".tmp"]
    subprocess.run(cmd, check=True)
    os.replace(apk + ".tmp", apk)
    return apk


def write_test_config(apk):
    d = os.path.join(classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=biz.obretia.fenvelor\n")


if __name__ == "__main__":
    if mode == "sources":
        sync_sources()
    else:
        write_test_config(run_aapt(unpack_aars()))
