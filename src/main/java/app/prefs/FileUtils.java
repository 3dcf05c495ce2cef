package app.prefs;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import http.FileRequestBody;
import http.Headers;
import http.MediaType;
import http.MultipartBody;
import http.RequestBody;

import kotlin.coroutines.Continuation;

import app.coroutine.CoroutineUtils;

import app.cache.cleanup.CacheKeys;

import eventloop.ActiveContinuation;
import eventloop.CancellableContinuation;

import kotlin.jvm.internal.Intrinsics;

import downloadlistener.DownloadError;
import downloadlistener.DownloadListener;

import downloadexecutor.ThreadPool;
import downloadexecutor.ThreadPoolHolder;

import downloadqueue.DownloadManager;
import downloadqueue.DownloadRunnable;

import downloadrequest.DownloadTask;
import downloadrequest.FileDownloadRequest;

import kotlin.text.StringsKt;

import appcontext.AppContextHolder;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class FileUtils {
    /**
     * Encodes text as a form part. If the media type names no charset, the text is encoded as
     * UTF-8 and "; charset=utf-8" is added to the type. This keeps the declared encoding and the
     * actual bytes in agreement.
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
        // getResult at the end suspends the caller until onComplete or onError resumes it. The
        // isActive checks below drop a resume that arrives after cancellation.
        final CancellableContinuation cancellable = new CancellableContinuation<>(CoroutineUtils.intercepted(continuation), 1);
        final ActiveContinuation active = cancellable;
        cancellable.initCancellability();
        final String parent = file.getParent();
		final String name = file.getName();

        FileDownloadRequest fileDownloadRequest = new FileDownloadRequest(url, parent, name);

		DownloadTask task = new DownloadTask(fileDownloadRequest);
		task.listener = new DownloadListener() {
            @Override
            public void onComplete() {
                if (active.isActive()) {
                    active.resumeWith(file);
                }
            }

			@Override
			public void onError(DownloadError error) {
				if (active.isActive()) {
                    active.resumeWith(null);
                }
			}
		};
		// The task is keyed by url, parent directory and file name. A second request with the same
		// three values overwrites the earlier entry in tasks.
		task.cacheKey = CacheKeys.create(task.url, task.parentDir, task.fileName);
		DownloadManager manager = DownloadManager.getInstance();
		manager.tasks.put(task.cacheKey, task);
		// State and id are set before submit, so the running task already sees them.
		task.state = 1;
		task.id = manager.idCounter.incrementAndGet();
		task.future = ((ThreadPool) ThreadPoolHolder.getInstance().executorSupplier).executor.submit(new DownloadRunnable(task));

        return cancellable.getResult();
    }

    public static final String formatFileSize(long fileSize) {
        // Returns null until an Application has been stored. Otherwise it uses the platform's
        // short format, so 1536 shows as roughly 1.5 kB.
        Application context = AppContextHolder.application;
        Application context2 = context;
        if (context2 == null) {
            return null;
        } else {
            return Formatter.formatShortFileSize(context, fileSize);
        }

    }

    /**
     * Sums file lengths recursively. A directory whose listFiles returns null adds 0. An exception
     * at any level returns what that level had summed so far.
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
        // Judged from the file name alone, without reading the file. The "image" prefix match is
        // case-sensitive.
        String mimeType = URLConnection.guessContentTypeFromName(file.getPath());
        return mimeType != null && StringsKt.startsWith$default(mimeType, "image", false, 2, null);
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
            // The extension is lower-cased before lookup. An unknown or missing extension gives a
            // null type, and the check below then throws.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()).toLowerCase(Locale.ROOT));
        }
        Intrinsics.checkNotNull(mimeType);
        FileRequestBody requestBody = new FileRequestBody(MediaType.parse(mimeType), file);
		String filename = file.getName();
		// Builds the Content-Disposition value. For example, name "avatar" and file "a.jpg" give
		// form-data; name="avatar"; filename="a.jpg".
		StringBuilder disposition = new StringBuilder("form-data; name=");
		MultipartBody.appendQuotedString(disposition, name);
		if (filename != null) {
			disposition.append("; filename=");
			MultipartBody.appendQuotedString(disposition, filename);
		}
		Headers.Builder headersBuilder = new Headers.Builder();
		String value = disposition.toString();
		// The header name is validated, and the trimmed value is stored as a name/value pair.
		Headers.checkName("Content-Disposition");
		headersBuilder.namesAndValues.add("Content-Disposition");
		headersBuilder.namesAndValues.add(value.trim());
		MultipartBody.Part param = MultipartBody.Part.create(new Headers(headersBuilder), requestBody);

		return param;
    }
}
