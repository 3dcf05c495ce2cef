/*
 * WorkManager factory that looks up a creator provider by worker class name and asks it to build
 * the worker. Keeping the creators in a map lets workers get their dependencies from the
 * providers.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class MapWorkerFactory extends WorkerFactory {

    /**
     * Keys are fully qualified worker class names, exactly as WorkManager passes them in.
     */
    public final Map<String, Provider<WorkerCreator<?  extends ListenableWorker>>> workerFactories;

    public MapWorkerFactory(Map<String, Provider<WorkerCreator<?  extends ListenableWorker>>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Provider<WorkerCreator<? extends ListenableWorker>> provider = workerFactories.get(workerClassName);
        // Returning null lets WorkManager fall back to its default reflection-based factory.
        if (null == provider) {
            return null; // No creator is registered for this worker class.
        }
        // The provider is asked for a creator on every call, and the creator builds the worker
        // from the given context and parameters.
        return provider.get().createWorker(context, workerParameters);
    }
}
