// Stand-in for PRDownloader (com.downloader), which no registry serves: one download, run on the
// calling thread (executeSync) or on a background thread with the listener told on the main
// thread (start).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.DownloadRunner;
import com.downloader.OnDownloadListener;
import com.downloader.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.downloadId = IDS.incrementAndGet();
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Response executeSync() {
        return DownloadRunner.run(url, dirPath, fileName);
    }

    /** Returns the download id at once; the listener hears the outcome on the main thread. */
    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Response response = executeSync();
            main.post(() -> {
                if (response.isSuccessful()) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(response.getError());
                }
            });
        });
        return downloadId;
    }
}
