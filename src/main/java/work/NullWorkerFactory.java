package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates no workers itself, so every worker is created through the reflective fallback of {@link WorkerFactory}.
 */
public class NullWorkerFactory extends WorkerFactory {

    @Override
    public ListenableWorker createWorker(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {
        // Null is what createWorker2 checks before loading the class by name and calling its
        // (Context, WorkerParameters) constructor.
        return null;
    }
}
