// Stand-in for PRDownloader (com.downloader), which no registry serves: why a download failed,
// either the server's answer (HTTP status >= 400) or a connection/IO failure.
package com.downloader;

public final class Error {

    private final boolean serverError;
    private final boolean connectionError;
    private final int responseCode;
    private final String serverErrorMessage;
    private final Throwable connectionException;

    private Error(boolean serverError, boolean connectionError, int responseCode,
            String serverErrorMessage, Throwable connectionException) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    static Error server(int responseCode, String message) {
        return new Error(true, false, responseCode, message, null);
    }

    static Error connection(Throwable cause) {
        return new Error(false, true, 0, null, cause);
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    /** The HTTP status of a server error; 0 for a connection error. */
    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }
}
