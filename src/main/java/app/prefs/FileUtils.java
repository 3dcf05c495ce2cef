/*
 * Helpers for network uploads and local files: building multipart parts, downloading a URL into a
 * file from a suspend call, and measuring and formatting file sizes. Methods that need a context
 * read AppContextHolder.application, and they return null or skip the lookup when it is unset.
 */
package app.prefs;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;


import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;




import kotlin.text.StringsKt;

import app.context.AppContextHolder;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class FileUtils {
    /**
     * MultipartBody.FORM carries no charset, so the text is encoded as UTF-8 and the media type
     * becomes multipart/form-data with charset=utf-8 appended; for example, "héllo" is sent as 6
     * bytes.
     */
    public static final RequestBody createTextBody(String partString) {
        MediaType mediaType = MultipartBody.FORM;
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            charset = mediaType.charset(null);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        return RequestBody.create(mediaType, partString.getBytes(charset));
    }

    // Downloads url into file; resumes with the file, or with null on error.
    public static final Object uploadFile(String url, final File file, Continuation<? super File> continuation) {
        // Wraps the caller's intercepted continuation so the listener can resume it from another
        // thread; initCancellability ties it to the caller's job, so a cancelled caller ignores
        // later callbacks.
        final CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        final CancellableContinuation active = cancellable;
        cancellable.initCancellability();
        final String parent = file.getParent();
		final String name = file.getName();

        // The download runs on the downloader's own executor; the listener resumes the caller.
        PRDownloader.download(url, parent, name).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // The isActive checks keep a cancelled or already resumed continuation from being
                // resumed again.
                if (active.isActive()) {
                    active.resumeWith(file);
                }
            }

			@Override
			public void onError(com.downloader.Error error) {
				if (active.isActive()) {
                    active.resumeWith(null);
                }
			}
		});

        // Returns the suspended marker while the download runs, or the file or null at once if a
        // listener has already resumed.
        return cancellable.getResult();
    }

    public static final String formatFileSize(long fileSize) {
        Application context = AppContextHolder.application;
        Application context2 = context;
        // Returns null when no application has been stored yet.
        if (context2 == null) {
            return null;
        } else {
            return Formatter.formatShortFileSize(context, fileSize);
        }

    }

    /**
     * Sums file lengths recursively. A directory that cannot be listed counts as 0, and an
     * exception stops the walk and returns the total counted so far; a folder with files of 100
     * and 250 bytes and an empty subfolder gives 350.
     */
    public static final long getFolderSize(File folder) {
        long size = 0;
        try {
            if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                if (files != null)

                    for (File file: files) {
                        size += getFolderSize(file);
                    }

            } else {
                size = folder.length();
            }
        } catch (Exception e) {
        }

        return size;
    }

    public static final boolean isImageFile(File file) {
        // Guesses only from the extension in the name, without reading the file: "a.jpg" gives
        // image/jpeg and true, and an unknown extension gives null and false.
        String mimeType = URLConnection.guessContentTypeFromName(file.getPath());
        return mimeType != null && StringsKt.startsWith(mimeType, "image", false);
    }

    public static final MultipartBody.Part createFilePart(String name, String filePath) {
        File file = new File(filePath);
        Uri fileUri = Uri.fromFile(file);
        String mimeType = null;
        if (Intrinsics.areEqual(fileUri.getScheme(), "content")) {
            Application context = AppContextHolder.application;
            ContentResolver resolver = context == null ? null : context.getContentResolver();
            if (resolver != null) {
                mimeType = resolver.getType(fileUri);
            }
        } else {
            // The extension is lower-cased before the lookup, so "photo.JPG" maps to image/jpeg.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()).toLowerCase(Locale.ROOT));
        }
        // A path with no known MIME type makes this throw NullPointerException, so callers must
        // pass files with a recognised extension.
        Intrinsics.checkNotNull(mimeType);
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
		String filename = file.getName();
		// Content-Disposition is form-data with the quoted name and, when present, the quoted file
		// name; for example, name "avatar" and file "a.jpg" give form-data; name="avatar"; filename="a.jpg".
		MultipartBody.Part param = MultipartBody.Part.createFormData(name, filename, requestBody);

		return param;
    }
}
