/*
 * Builds one kind of WorkManager worker from a context and worker parameters.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator<T extends ListenableWorker> {

    T createWorker(Context context, WorkerParameters workerParameters);
}
