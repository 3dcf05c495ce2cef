// Stand-in for PRDownloader (com.downloader), which no registry serves: the outcome of
// DownloadRequest.executeSync.
package com.downloader;

public final class Response {

    private final Error error;

    Response(Error error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    /** Null when the download succeeded. */
    public Error getError() {
        return error;
    }
}
