/*
 * Holds two executors. mainExecutor posts tasks to the main looper through a shared Handler, and
 * delegate wraps the given background executor in a SerialExecutor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.work.progress.SerialExecutor;

public class MainThreadExecutor implements TaskExecutor {

    /**
     * Bound to the main looper, so commands posted from any thread run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Runs submitted tasks on the main thread.
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public final SerialExecutor delegate;

    public MainThreadExecutor(Executor backgroundExecutor) {
        this.delegate = new SerialExecutor(backgroundExecutor);
    }

}
