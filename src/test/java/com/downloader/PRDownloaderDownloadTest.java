package com.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The download step of the media download queue (DownloadWork) and of FileUtils.uploadFile, which
 * use the PRDownloader stand-in in stubs/: a file is written whole under its name, a 404 is
 * reported with its status and leaves no file, and start() tells its listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PRDownloaderDownloadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final byte[] media = new byte[100_000];

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < media.length; i++) media[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/media/tune.mp3");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? media.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(media);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void executeSyncWritesTheWholeFileAndReports404WithoutAFile() throws Exception {
        File dir = new File(tmp.getRoot(), "media");

        Response ok = PRDownloader.download(base + "/media/tune.mp3", dir.getPath(), "tune.mp3").build().executeSync();
        assertTrue(ok.isSuccessful());
        assertArrayEquals(media, Files.readAllBytes(new File(dir, "tune.mp3").toPath()));
        assertFalse(new File(dir, "tune.mp3.temp").exists());

        Response missing = PRDownloader.download(base + "/media/gone.mp3", dir.getPath(), "gone.mp3").build().executeSync();
        assertFalse(missing.isSuccessful());
        assertTrue(missing.getError().isServerError());
        assertEquals(404, missing.getError().getResponseCode());
        assertFalse(new File(dir, "gone.mp3").exists());
    }

    @Test
    public void startTellsTheListenerOnTheMainThread() throws Exception {
        File dir = tmp.newFolder("async");
        AtomicReference<String> outcome = new AtomicReference<>();
        PRDownloader.download(base + "/media/tune.mp3", dir.getPath(), "tune.mp3").build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                outcome.set(Looper.myLooper() == Looper.getMainLooper() ? "complete on main" : "complete elsewhere");
            }

            @Override
            public void onError(Error error) {
                outcome.set("error");
            }
        });
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("complete on main", outcome.get());
        assertArrayEquals(media, Files.readAllBytes(new File(dir, "tune.mp3").toPath()));
    }
}
