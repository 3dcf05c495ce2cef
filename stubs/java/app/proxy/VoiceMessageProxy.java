// Stand-in for the caching media proxy library (AndroidVideoCache) that MediaCacheManager uses,
// which no registry serves: a cached URL resolves to its local file; others are fetched in the background.
package app.proxy;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caching media proxy: a URL whose content is already cached resolves to the local cache file;
 * any other http(s) URL resolves to itself while its content is downloaded into the cache
 * directory in the background, so the next play reads from disk.
 */
public final class VoiceMessageProxy {

    private static final String TAG = "VoiceMessageProxy";
    private static final String TEMP_POSTFIX = ".download";

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final LruFileCountLimiter fileCountLimiter;
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();
    private final ExecutorService downloader = Executors.newFixedThreadPool(2);

    public VoiceMessageProxy(File cacheRoot, FileNameGenerator fileNameGenerator, LruFileCountLimiter fileCountLimiter) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.fileCountLimiter = fileCountLimiter;
    }

    /** The local file URI when the URL's content is cached, else the URL itself (and caching starts). */
    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            fileCountLimiter.touch(cacheFile);
            return Uri.fromFile(cacheFile).toString();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            startCaching(url, cacheFile);
        }
        return url;
    }

    public String resolve(String url) {
        return getProxyUrl(url);
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void startCaching(String url, File cacheFile) {
        if (!downloading.add(url)) {
            return;
        }
        downloader.execute(() -> {
            try {
                download(url, cacheFile);
                fileCountLimiter.trim(cacheRoot);
            } catch (IOException e) {
                Log.w(TAG, "Error caching " + url, e);
            } finally {
                downloading.remove(url);
            }
        });
    }

    private void download(String url, File cacheFile) throws IOException {
        File parent = cacheFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Directory " + parent + " can't be created");
        }
        File temp = new File(cacheFile.getPath() + TEMP_POSTFIX);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Response code " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!temp.renameTo(cacheFile)) {
                throw new IOException("Error renaming " + temp + " to " + cacheFile);
            }
        } finally {
            connection.disconnect();
            if (temp.exists()) {
                temp.delete();
            }
        }
    }
}
