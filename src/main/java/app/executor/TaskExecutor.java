package app.executor;

/**
 * Executor handed to the constraint trackers. The only implementation is MainThreadExecutor, whose
 * main-thread executor the trackers reach through a cast, so no methods are declared here.
 */
public interface TaskExecutor {
}
