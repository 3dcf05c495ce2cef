package biz.obretia.fenvelor.utils;

import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import app.context.AppContextHolder;
import app.prefs.AppBase;
import app.tasks.BatchTaskRunnable;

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
        // The emoji tables and the download engine are set up off the main thread.
        new Thread(new BatchTaskRunnable(this, 3)).start();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
