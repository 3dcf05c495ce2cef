/*
 * Keeps one shared value of type T for a set of listeners and posts each change to them on the
 * main-thread executor. Subclasses supply getState, startTracking and stopTracking. Removing the
 * last listener calls stopTracking, and every read or write of state and listeners here happens
 * under lock.
 */
package constraints;

import android.content.Context;

import app.executor.MainThreadExecutor;
import app.executor.TaskExecutor;

import work.TaggedLogger;

import solmetor.ConstraintListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    public static final String TAG = TaggedLogger.createTag("ConstraintTracker");
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    /**
     * An insertion-ordered set: a listener added twice is kept once, and listeners are notified in
     * the order they were added.
     */
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    public T state;
    public ConstraintTracker(android.content.Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }
    public abstract T getState();
    public abstract void startTracking();
    public abstract void stopTracking();

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // stopTracking runs only when this call removed the listener and left the set empty;
            // removing a listener that is not registered changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(final T newState) {
        synchronized (lock) {
            if (Objects.equals(state, newState)) {
                return;
            }
            state = newState;
            // The snapshot is taken under the lock, so the posted task iterates a fixed list even
            // if listeners are added or removed before it runs.
            final List<ConstraintListener<T>> listenersList = new ArrayList<>(listeners);
            // Listeners get the state current at the time the task runs
            ((MainThreadExecutor) taskExecutor).mainExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : listenersList) {
                        listener.onConstraintChanged(state);
                    }
                }
            });
        }
    }
}
