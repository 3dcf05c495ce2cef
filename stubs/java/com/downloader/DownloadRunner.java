// Stand-in for PRDownloader (com.downloader), which no registry serves: the transfer itself (not
// part of the library's API; DownloadRequest calls it).
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.ResponseBody;

public final class DownloadRunner {

    private DownloadRunner() {
    }

    public static Response run(String url, String dirPath, String fileName) {
        Request request;
        try {
            request = new Request.Builder().url(url).header("User-Agent", PRDownloader.userAgent()).build();
        } catch (IllegalArgumentException e) {
            return new Response(Error.connection(e));
        }
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        try (okhttp3.Response http = PRDownloader.httpClient().newCall(request).execute()) {
            if (http.code() >= 400) {
                return new Response(Error.server(http.code(), http.message()));
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            ResponseBody body = http.body();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            return new Response(null);
        } catch (IOException e) {
            temp.delete();
            return new Response(Error.connection(e));
        }
    }
}
