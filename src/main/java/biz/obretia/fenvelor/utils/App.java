package biz.obretia.fenvelor.utils;

import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import app.context.AppContextHolder;
import app.prefs.AppBase;
import app.tasks.BatchTaskRunnable;

/**
 * The Application. AppBase injects it from the application component; WorkManager takes its
 * configuration from here, so workers are built by the component's worker factory map (the
 * manifest must disable WorkManager's default initializer for this to be used).
 */
public final class App extends AppBase implements Configuration.Provider {

    /** Set by ApplicationComponent.inject(App); builds the workers registered in the component. */
    public WorkerFactory workerFactory;

    @Override
    public void onCreate() {
        // Set first, so code without a Context of its own can reach the application during
        // injection and startup.
        AppContextHolder.application = this;
        super.onCreate();
        // The emoji tables and the download engine are set up off the main thread.
        new Thread(new BatchTaskRunnable(this, 3)).start();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
