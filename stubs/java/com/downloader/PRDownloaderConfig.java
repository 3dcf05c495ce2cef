// Stand-in for PRDownloader (com.downloader), which no registry serves: the download settings.
package com.downloader;

public final class PRDownloaderConfig {

    final int readTimeout;
    final int connectTimeout;
    final String userAgent;
    final boolean databaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.userAgent = builder.userAgent;
        this.databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int readTimeout = 20_000;
        private int connectTimeout = 20_000;
        private String userAgent = "PRDownloader";
        private boolean databaseEnabled;

        /** Milliseconds. */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /** Milliseconds. */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Accepted for the library's API; this stand-in keeps no resume database, so every download
         * starts from the first byte.
         */
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
