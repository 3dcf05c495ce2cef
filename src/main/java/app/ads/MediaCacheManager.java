package app.ads;

import android.content.Context;
import android.os.Environment;

import androidx.appcompat.widget.a0_2;

import biz.obretia.fenvelor.data.response.sync.Userctunes;

import app.prefs.AppUtils;
import app.prefs.CacheFileManager;

import e7.q_2;

import java.io.File;

/**
 * Holds one caching proxy each for video, audio and obretia media, each writing to its own
 * CacheFileManager directory; share one instance through companion.getInstance.
 */
public final class MediaCacheManager {

    public Context context;

    public e7.f_2 videoProxy;
    public e7.f_2 audioProxy;
    public e7.f_2 obretiaProxy;

    public MediaCacheManager(Context context) {
        this.context = context;

        h7.a_2 sourceFactory = new h7.a_2(context);
        File cacheDir = resolveVideoCacheDirectory(context);
        // 512 * 1024 * 1024 is 536,870,912 bytes, which still fits in an int.
        f7.g_2 cacheLimiter = new f7.g_2(512 * 1024 * 1024);
        z5.a_2 headerProvider = new z5.a_2();
        // The proxy writes under this CacheFileManager directory, not under the folder from
        // resolveVideoCacheDirectory.
        String directory = CacheFileManager.INSTANCE.getVideoCacheDirectory();
        File cacheDirectory = new File(directory);
        // Cached files are named after the end of their URL, so two URLs with the same final
        // segment map to the same cache file.
        FileNameFromUrl cacheFileNameGenerator = new FileNameFromUrl();
        f7.f_2 fileCountLimiter = new f7.f_2(100000);  // Up to 100000 Files will be cached
        e7.c_2 proxyCacheServer = new e7.c_2(cacheDirectory, cacheFileNameGenerator, fileCountLimiter, sourceFactory, headerProvider);
        videoProxy = new e7.f_2(proxyCacheServer, null);

        h7.a_2 audioSourceFactory = new h7.a_2(context);
        File audioCacheDir = resolveVideoCacheDirectory(context);
        f7.g_2 audioCacheLimiter = new f7.g_2(512 * 1024 * 1024);
        z5.a_2 audioHeaderProvider = new z5.a_2();
        // Audio is cached in the music directory, apart from video.
        String audioDirectory = CacheFileManager.INSTANCE.getMusicCacheDirectory();
        File audioCacheDirectory = new File(audioDirectory);
        FileNameFromUrl audioCacheFileNameGenerator = new FileNameFromUrl();
        f7.f_2 audioFileCountLimiter = new f7.f_2(100000);  // Up to 100000 Files will be cached
        e7.c_2 audioProxyCacheServer = new e7.c_2(audioCacheDirectory, audioCacheFileNameGenerator, audioFileCountLimiter, audioSourceFactory, audioHeaderProvider);
        audioProxy = new e7.f_2(audioProxyCacheServer, null);

        h7.a_2 obretiaSourceFactory = new h7.a_2(context);
        File obretiaCacheDir = resolveVideoCacheDirectory(context);
        f7.g_2 obretiaCacheLimiter = new f7.g_2(512 * 1024 * 1024);
        z5.a_2 obretiaHeaderProvider = new z5.a_2();
        // The obretia proxy caches into the voice message directory.
        String obretiaDirectory = CacheFileManager.INSTANCE.getVoiceMessageCacheDirectory();
        File obretiaCacheDirectory = new File(obretiaDirectory);
        FileNameFromUrl obretiaCacheFileNameGenerator = new FileNameFromUrl();
        f7.f_2 obretiaFileCountLimiter = new f7.f_2(100000);  // Up to 100000 Files will be cached
        e7.c_2 obretiaProxyCacheServer = new e7.c_2(obretiaCacheDirectory, obretiaCacheFileNameGenerator, obretiaFileCountLimiter, obretiaSourceFactory, obretiaHeaderProvider);
        obretiaProxy = new e7.f_2(obretiaProxyCacheServer, null);

        h7.a_2 songMessageSourceFactory = new h7.a_2(context);
        File songMessageCacheDir = resolveVideoCacheDirectory(context);
        f7.g_2 songMessageCacheLimiter = new f7.g_2(512 * 1024 * 1024);
        z5.a_2 songMessageHeaderProvider = new z5.a_2();
        String songMessageDirectory = CacheFileManager.INSTANCE.getVideoMessageCacheDirectory();
        File songMessageCacheDirectory = new File(songMessageDirectory);
        FileNameFromUrl songMessageCacheFileNameGenerator = new FileNameFromUrl();
        f7.f_2 songMessageFileCountLimiter = new f7.f_2(100000);  // Up to 100000 Files will be cached
        e7.c_2 songMessageProxyCacheServer = new e7.c_2(songMessageCacheDirectory, songMessageCacheFileNameGenerator, songMessageFileCountLimiter, songMessageSourceFactory, songMessageHeaderProvider);
        e7.f_2 songMessageProxy = new e7.f_2(songMessageProxyCacheServer, null);

    }

    // Picks the external app cache when storage is mounted, else the internal one, and returns its "video-cache" child
    private static File resolveVideoCacheDirectory(Context context) {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // storage state unknown: treated as not mounted
        }
        File cacheRoot;
        // Only the exact "mounted" state selects external storage; read-only and every other state
        // fall back to internal storage.
        if ("mounted".equals(state)) {
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            cacheRoot = new File(new File(dataDir, context.getPackageName()), "cache");
            // If the directory cannot be created, this falls back to the internal cache instead of
            // failing.
            if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
                q_2.a.g("Unable to create external cache directory");
                cacheRoot = null;
            }
        } else {
            cacheRoot = null;
        }
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        // This is the last resort, for when context.getCacheDir() also returns null.
        if (cacheRoot == null) {
            String path = a0_2.a(context, android.support.v4.media.a_2.a("/data/data/"), "/cache/");
            q_2.a.g("Can't define system cache directory! '" + path + "%s' will be used.");
            cacheRoot = new File(path);
        }
        // Every caller gets the same "video-cache" child, whatever the media type.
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
        switch (obretia.getObretia_type()){
            case 1:
                return getAudioProxy().c(obretia.getFileUrl());
            case 2:
                return getVideoProxy().c(obretia.getFileUrl());
            case 4:
                return getAudioProxy().c(obretia.getFileUrl());
            default:
                return null;
        }
    }

    /**
     * The field is set in the constructor but is public, so null is seen only if it was cleared
     * afterwards.
     */
    public e7.f_2 getVideoProxy() {
        e7.f_2 voiceMessageProxy = videoProxy;
        if (voiceMessageProxy != null) {
            return voiceMessageProxy;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoObretiaProxy");
        return null;
    }

    public e7.f_2 getAudioProxy() {
        e7.f_2 voiceMessageProxy = audioProxy;
        if (voiceMessageProxy != null) {
            return voiceMessageProxy;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("audioObretiaProxy");
        return null;
    }


    public static final class HashedFileNameGenerator implements f7.c_2 {
        @Override
        public String a(String url) {

              String fileUrl=  qj.k_2.G(url).toString();

              return CacheFileManager.INSTANCE.buildCacheFileName(AppUtils.resolveMediaPath(fileUrl));

        }
    }

    /**
     * Uses the part of the resolved media path after the found '/' index. If that lookup gives -1,
     * the start is 0 and the whole path is kept.
     */
    public static final class FileNameFromUrl implements f7.c_2 {

        @Override
        public String a(String url) {
            String fileUrl= qj.k_2.G(url).toString();
            String fileName = AppUtils.resolveMediaPath(fileUrl);
            // This "<currentTimeMillis>.file" name survives only when computing the substring
            // throws.
            String newFileName = "" + System.currentTimeMillis() + ".file";
            try {
                int newFileNameStartIndex =  qj.k_2.x(fileName,'/',0,false,6) + 1;
                newFileName = fileName.substring(newFileNameStartIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newFileName;
        }
    }

    public static final Companion companion = new Companion(null);
    /**
     * volatile lets a thread reading outside the lock see a fully built instance in the
     * double-checked locking below.
     */
    public static volatile MediaCacheManager instance;

    public static final class Companion {

        public Companion(jj.e_2 marker) {}

         //singleton instance method synchronized initialization
        public MediaCacheManager getInstance(Context context) {
            // The field is read once into a local so the fast path makes only one volatile read.
            MediaCacheManager instance = MediaCacheManager.instance;
            if (instance == null) {
                synchronized (this) {
                    // Checked again under the lock, because another thread may have built the
                    // instance between the two checks.
                    instance = MediaCacheManager.instance;
                    if (instance == null) {
                        // The first caller's context is kept for the life of the singleton;
                        // contexts passed on later calls are ignored.
                        instance = new MediaCacheManager(context);
                        MediaCacheManager.instance = instance;
                    }
                }
            }

            return instance;
        }
    }

}
