/*
 * Implements WorkManager's ProgressUpdater by saving progress data for a work spec on the task
 * executor's background thread. The read of the work spec and the insert of the progress row
 * happen in one database transaction, and the caller gets a future right away that completes when
 * that transaction's work is done.
 */
package app.work.progress;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.ProgressUpdater;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * A default implementation of {@link ProgressUpdater}.
 */

public class WorkProgressUpdater implements ProgressUpdater {
    /**
     * Logging tag with WorkManager's prefix, used for both the warning and the error below.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    /**
     * Stores the progress of a running work on the background executor. Progress for work that is
     * not running is ignored; for work that no longer exists the future fails.
     */
    @Override
    public ListenableFuture<Void> updateProgress(Context context, UUID id, Data data) {
        // Returned at once and completed later on the background thread, either with null or with
        // the thrown error.
        SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(() -> {
            String workSpecId = id.toString();
            // One transaction covers the state check and the insert, so the row is written only
            // while the spec is seen as RUNNING.
            workDatabase.beginTransaction();
            try {
                WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId);
                // A deleted or unknown work spec fails the future through the catch below.
                if (workSpec == null) {
                    throw new IllegalStateException("Calls to setProgressAsync() must complete before the work ends.");
                }
                if (workSpec.state == WorkInfo.State.RUNNING) {
                    workDatabase.workProgressDao().insert(new WorkProgress(workSpecId, data));
                } else {
                    // Work in any other state, such as ENQUEUED or SUCCEEDED, gets only a warning,
                    // and the future still succeeds.
                    Logger.get().warning(TAG, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                }
                future.set(null);
                // Marked successful only on the path without an exception; otherwise
                // endTransaction rolls the transaction back.
                workDatabase.setTransactionSuccessful();
            } catch (Throwable throwable) {
                Logger.get().error(TAG, "Error updating Worker progress", throwable);
                // Any Throwable is logged and handed to the caller through the future instead of
                // being thrown on the executor thread.
                future.setException(throwable);
            } finally {
                // Runs on every path, committing or rolling back depending on whether the
                // transaction was marked successful.
                workDatabase.endTransaction();
            }
        });
        return future;
    }
}
