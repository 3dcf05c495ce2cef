package app.proxy;

/** Names the file a {@link VoiceMessageProxy} caches a URL's content into. */
public interface FileNameGenerator {

    String generate(String url);
}
