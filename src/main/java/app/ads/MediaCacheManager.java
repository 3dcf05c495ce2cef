/*
 * Builds one caching proxy per media kind, each writing into a directory taken from
 * CacheFileManager and keeping at most 100000 files under LRU limits. resolveUrl picks the proxy
 * from a media item's type and returns a proxied URL. The companion keeps one shared instance that
 * is built lazily on the first getInstance call; the proxies then live as long as the process
 * does.
 */
package app.ads;

import android.content.Context;
import android.os.Environment;

import app.proxy.FileNameGenerator;

import biz.obretia.fenvelor.data.response.sync.Userctunes;

import app.prefs.AppUtils;
import app.prefs.CacheFileManager;

import app.proxy.LruFileCountLimiter;
import app.proxy.VoiceMessageProxy;

import java.io.File;

/**
 * Holds one caching proxy each for video, audio and obretia media, each writing to its own
 * CacheFileManager directory; share one instance through companion.getInstance.
 */
public final class MediaCacheManager {

    public Context context;

    public VoiceMessageProxy videoProxy;
    public VoiceMessageProxy audioProxy;
    public VoiceMessageProxy obretiaProxy;
    /**
     * Not a separate proxy: the constructor points it at the same object as obretiaProxy.
     */
    public VoiceMessageProxy voiceMessageProxy;

    /**
     * Each block builds its own name generator and limiter, so the caches are limited
     * independently of one another.
     */
    public MediaCacheManager(Context context) {
        this.context = context;

        File cacheDir = resolveVideoCacheDirectory(context);
        String directory = CacheFileManager.INSTANCE.getVideoCacheDirectory();
        // The proxy writes into the CacheFileManager directory, not the directory computed on the
        // line above.
        File cacheDirectory = new File(directory);
        FileNameFromUrl cacheFileNameGenerator = new FileNameFromUrl();
        LruFileCountLimiter fileCountLimiter = new LruFileCountLimiter(100000);  // Up to 100000 Files will be cached
        videoProxy = new VoiceMessageProxy(cacheDirectory, cacheFileNameGenerator, fileCountLimiter);

        File audioCacheDir = resolveVideoCacheDirectory(context);
        String audioDirectory = CacheFileManager.INSTANCE.getMusicCacheDirectory();
        File audioCacheDirectory = new File(audioDirectory);
        FileNameFromUrl audioCacheFileNameGenerator = new FileNameFromUrl();
        LruFileCountLimiter audioFileCountLimiter = new LruFileCountLimiter(100000);  // Up to 100000 Files will be cached
        audioProxy = new VoiceMessageProxy(audioCacheDirectory, audioCacheFileNameGenerator, audioFileCountLimiter);

        File obretiaCacheDir = resolveVideoCacheDirectory(context);
        // The obretia proxy caches into the voice message directory.
        String obretiaDirectory = CacheFileManager.INSTANCE.getVoiceMessageCacheDirectory();
        File obretiaCacheDirectory = new File(obretiaDirectory);
        FileNameFromUrl obretiaCacheFileNameGenerator = new FileNameFromUrl();
        LruFileCountLimiter obretiaFileCountLimiter = new LruFileCountLimiter(100000);  // Up to 100000 Files will be cached
        obretiaProxy = new VoiceMessageProxy(obretiaCacheDirectory, obretiaCacheFileNameGenerator, obretiaFileCountLimiter);
        // Voice messages (the voiceMessageproxy the player sheets read) share this proxy and directory.
        voiceMessageProxy = obretiaProxy;

        File songMessageCacheDir = resolveVideoCacheDirectory(context);
        String songMessageDirectory = CacheFileManager.INSTANCE.getVideoMessageCacheDirectory();
        File songMessageCacheDirectory = new File(songMessageDirectory);
        FileNameFromUrl songMessageCacheFileNameGenerator = new FileNameFromUrl();
        LruFileCountLimiter songMessageFileCountLimiter = new LruFileCountLimiter(100000);  // Up to 100000 Files will be cached
        VoiceMessageProxy songMessageProxy = new VoiceMessageProxy(songMessageCacheDirectory, songMessageCacheFileNameGenerator, songMessageFileCountLimiter);

    }

    // Picks the external app cache when storage is mounted, else the internal one, and returns its "video-cache" child
    private static File resolveVideoCacheDirectory(Context context) {
        // Starts as "" so that a NullPointerException from the storage query leaves the state
        // unmounted and the internal cache is used.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // storage state unknown: treated as not mounted
        }
        File cacheRoot;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if ("mounted".equals(state)) {
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            cacheRoot = new File(new File(dataDir, context.getPackageName()), "cache");
            // If the external folder cannot be created, the method falls back to the internal
            // cache instead of failing.
            if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
                android.util.Log.w("MediaCacheManager", "Unable to create external cache directory");
                cacheRoot = null;
            }
        } else {
            cacheRoot = null;
        }
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        // This is the last fallback, a hard-coded internal path, used only when getCacheDir also
        // gives null.
        if (cacheRoot == null) {
            String path = "/data/data/" + context.getPackageName() + "/cache/";
            android.util.Log.w("MediaCacheManager", "Can't define system cache directory! '" + path + "%s' will be used.");
            cacheRoot = new File(path);
        }
        // Example: with external storage mounted, the result is
        // <external>/Android/data/<package>/cache/video-cache.
        return new File(cacheRoot, "video-cache");
    }

    /**
     * Types 1 and 4 go through the audio proxy and type 2 through the video proxy. A null obretia
     * or any other type gives null.
     */
    public String resolveUrl(Userctunes obretia){
        if(obretia==null){
            return null;
        }
        // Example: type 4 goes to the audio proxy with getFileUrl(), and type 3 returns null
        // without touching any proxy.
        switch (obretia.getObretia_type()){
            case 1:
                return getAudioProxy().getProxyUrl(obretia.getFileUrl());
            case 2:
                return getVideoProxy().getProxyUrl(obretia.getFileUrl());
            case 4:
                return getAudioProxy().getProxyUrl(obretia.getFileUrl());
            default:
                return null;
        }
    }

    /**
     * The field is public, so it can be set to null from outside; this getter then throws
     * UninitializedPropertyAccessException and never reaches the null return.
     */
    public VoiceMessageProxy getVideoProxy() {
        VoiceMessageProxy voiceMessageProxy = videoProxy;
        if (voiceMessageProxy != null) {
            return voiceMessageProxy;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoObretiaProxy");
        return null;
    }

    /** The proxy caching into the voice message directory, used by the message player sheets. */
    public VoiceMessageProxy getVoiceMessageproxy() {
        VoiceMessageProxy proxy = voiceMessageProxy;
        if (proxy != null) {
            return proxy;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("voiceMessageproxy");
        return null;
    }

    public VoiceMessageProxy getAudioProxy() {
        VoiceMessageProxy voiceMessageProxy = audioProxy;
        if (voiceMessageProxy != null) {
            return voiceMessageProxy;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("audioObretiaProxy");
        return null;
    }


    /**
     * Trims the URL and derives the name through resolveMediaPath and buildCacheFileName; each
     * proxy in the constructor uses FileNameFromUrl instead.
     */
    public static final class HashedFileNameGenerator implements FileNameGenerator {
        @Override
        public String generate(String url) {

              String fileUrl=  url.trim();

              return CacheFileManager.INSTANCE.buildCacheFileName(AppUtils.resolveMediaPath(fileUrl));

        }
    }

    public static final class FileNameFromUrl implements FileNameGenerator {

        @Override
        public String generate(String url) {
            String fileUrl= url.trim();
            String fileName = AppUtils.resolveMediaPath(fileUrl);
            // The timestamp name survives only if the lines below throw, for example when
            // resolveMediaPath returns null.
            String newFileName = "" + System.currentTimeMillis() + ".file";
            try {
                // Example: "a/b/song.mp3" has its last '/' at 3, so the name starts at index 4 and
                // is "song.mp3". With no slash, -1 + 1 = 0 keeps the whole string, so URLs ending
                // in the same segment get the same name.
                int newFileNameStartIndex =  fileName.lastIndexOf('/') + 1;
                newFileName = fileName.substring(newFileNameStartIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newFileName;
        }
    }

    public static final Companion companion = new Companion(null);
    /**
     * Must stay volatile so that double-checked locking never lets another thread see a partly
     * built instance.
     */
    public static volatile MediaCacheManager instance;

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

         //singleton instance method synchronized initialization
        public MediaCacheManager getInstance(Context context) {
            // Reads the volatile field once, so the fast path needs no lock.
            MediaCacheManager instance = MediaCacheManager.instance;
            if (instance == null) {
                synchronized (this) {
                    // Checks again under the lock, because another thread may have built the
                    // instance while this one waited.
                    instance = MediaCacheManager.instance;
                    if (instance == null) {
                        // Only the first caller's context is kept; contexts passed on later calls
                        // are ignored.
                        instance = new MediaCacheManager(context);
                        MediaCacheManager.instance = instance;
                    }
                }
            }

            return instance;
        }
    }

}
