/*
 * Lazily builds one process-wide holder of four trackers, each created with the application
 * context and the same TaskExecutor.
 */
package constraints;

import android.content.Context;

import app.executor.TaskExecutor;

public class ConstraintTrackers {
    public static ConstraintTrackers instance;

    public BatteryNotLowTracker batteryNotLowTracker;
    public BatteryChargingTracker batteryChargingTracker;
    public NetworkTracker networkTracker;
    public StorageNotLowTracker storageNotLowTracker;

    public ConstraintTrackers(Context context, TaskExecutor taskExecutor) {
        Context appContext = context.getApplicationContext();
        batteryNotLowTracker = new BatteryNotLowTracker(appContext, taskExecutor);
        batteryChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        networkTracker = new NetworkTracker(appContext, taskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }

    /**
     * Synchronized so that concurrent first calls build only one holder. After the first call, the
     * context and executor arguments are ignored and the stored instance is returned.
     */
    public static synchronized ConstraintTrackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackers(context, taskExecutor);
        }
        return instance;
    }
}
