// Stand-in for the caching media proxy library (AndroidVideoCache) that MediaCacheManager uses,
// which no registry serves: a cached URL resolves to its local file; others are fetched in the background.
package app.proxy;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps at most maxCount files in a cache directory: the least recently used files (oldest
 * modification time; a cache hit touches its file) are deleted first.
 */
public final class LruFileCountLimiter {

    private final int maxCount;

    public LruFileCountLimiter(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    /** Marks the file as just used. */
    public void touch(File file) {
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    /** Deletes the least recently used files of the directory until maxCount remain. */
    public synchronized void trim(File directory) {
        File[] files = directory.listFiles(file -> file.isFile());
        if (files == null || files.length <= maxCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxCount; i++) {
            files[i].delete();
        }
    }
}
