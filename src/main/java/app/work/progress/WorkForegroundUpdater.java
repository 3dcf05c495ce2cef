package app.work.progress;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Asks for the work to run as a foreground service. The returned future completes once the stored
 * state is checked and the service start is sent, or fails with whatever was thrown.
 */
public class WorkForegroundUpdater implements ForegroundUpdater {
    private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor,
                                 TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        workSpecDao = workDatabase.workSpecDao();
    }

    /**
     * Updates the work to run as a foreground service.
     *
     * @param context           The application {@link android.content.Context}
     * @param id                The id of the work
     * @param foregroundInfo    The {@link ForegroundInfo}.
     */
    @Override
    public ListenableFuture<Void> setForegroundAsync(@NonNull Context context,
                                                     @NonNull UUID id,
                                                     @NonNull final ForegroundInfo foregroundInfo) {

        // Create a Future to notify the calling worker that setForeground has been completed.
        final SettableFuture<Void> future = SettableFuture.create();
        // The state lookup and the service start run on the task executor's background thread.

        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancelled future skips the lookup and the service start, then falls
                    // through to set(null).
                    if (!future.isCancelled()) {
                        // Needs to be in background thread since querying WorkSpecs from WorkDatabase
                        String workSpecId = id.toString();
                        WorkInfo.State state = workSpecDao.getState(workSpecId);
                        // A missing row (null) and a finished state both mean the worker has
                        // already returned its Result, so promoting it is refused.
                        if ( state == null || state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must "
                                    + "complete before a ListenableWorker"
                                    + " signals " + "completion of work by returning an "
                                    + "instance of Result.");
                        }
                        // The processor gets the foreground info for this id before the start
                        // intent is sent to the dispatcher service.
                        foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                        Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(context,
                                workSpecId, foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);

                } catch (Throwable throwable) {
                    // Catching Throwable here means every failure, including the state check
                    // above, ends up in the future. Without it the caller's future would stay
                    // pending.
                    future.setException(throwable);
                }
            }
        });

        // Returned at once. It completes later on the background thread.
        return future;
    }
}
