/*
 * Provides the US-ASCII charset constant, the only charset LineReader accepts, and a depth-first
 * delete of everything inside a directory.
 */
package app.io.text;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Deletes the directory's contents but leaves the directory itself. It stops with an
     * IOException at the first entry that cannot be deleted and leaves the rest in place. A plain
     * file or unreadable path makes listFiles return null, which also throws.
     */
    public static void deleteRecursively(File file) throws IOException {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                }
                if (!f.delete()) {
                    throw new IOException("failed to delete file: " + f);
                }
            }
            return;
        }
        throw new IOException("not a readable directory: " + file);
    }
}
