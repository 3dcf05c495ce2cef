package biz.obretia.fenvelor.utils;

import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import app.context.AppContextHolder;
import app.prefs.AppBase;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

/**
 * The Application. AppBase builds the ApplicationComponent and injects this instance before
 * onCreate, which sets {@link #workerFactory}; WorkManager (its default initializer is removed in
 * the manifest) takes its configuration from here, so the app's workers are created by that factory.
 */
public class App extends AppBase implements Configuration.Provider {

    /** Flags read by the Remote Config completion callback; none are set by default. */
    public static int defaultFlags;

    public WorkerFactory workerFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.application = this;
        // BatchTaskRunnable's start-up case: the download engine is set up off the main thread,
        // with 20 s timeouts. (Its emoji tables are left out: no screen shows emoji.)
        new Thread(() -> PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000).setConnectTimeout(20000).setUserAgent("PRDownloader").build())).start();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
