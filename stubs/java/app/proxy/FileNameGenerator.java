// Stand-in for the caching media proxy library (AndroidVideoCache) that MediaCacheManager uses,
// which no registry serves: a cached URL resolves to its local file; others are fetched in the background.
package app.proxy;

/** Names the file a {@link VoiceMessageProxy} caches a URL's content into. */
public interface FileNameGenerator {

    String generate(String url);
}
