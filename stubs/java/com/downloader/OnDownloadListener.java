// Stand-in for PRDownloader (com.downloader), which no registry serves: told, on the main thread,
// how a download started with DownloadRequest.start ended.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
