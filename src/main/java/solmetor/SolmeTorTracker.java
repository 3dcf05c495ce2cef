/*
 * Combines seven constraint controllers (battery not low, storage not low, charging, network
 * connected, unmetered, not roaming, metered) to decide whether a piece of work may run now.
 * replaceWorkSpecs hands every controller the current work specs and attaches this tracker as
 * their listener. canSchedule asks each controller in turn, and reset drops the tracked ids. All
 * three methods run under one lock.
 */
package solmetor;

import android.content.Context;

import work.constraints.BatteryChargingController;
import work.constraints.BatteryNotLowController;
import work.constraints.ConstraintController;
import work.constraints.NetworkConnectedController;
import work.constraints.NetworkMeteredController;
import work.constraints.NetworkNotRoamingController;
import work.constraints.NetworkUnmeteredController;
import work.constraints.StorageNotLowController;
import app.executor.TaskExecutor;
import model.WorkSpec;
import work.TaggedLogger;

public class SolmeTorTracker implements ConstraintController.ConstraintListener {

  public static final String TAG = TaggedLogger.createTag("SolmeTorTracker");

  public final SolmeTorCallback callback;
  public final ConstraintController<?>[] controllers;

  public final Object lock;

  public SolmeTorTracker(Context context, TaskExecutor taskExecutor, SolmeTorCallback callback) {
    // The controllers receive the application context, not the context passed in.
    Context appContext = context.getApplicationContext();
    this.callback = callback;
    this.controllers = new ConstraintController<?>[]{
        new BatteryNotLowController(appContext, taskExecutor),
        new StorageNotLowController(appContext, taskExecutor),
        new BatteryChargingController(appContext, taskExecutor),
        new NetworkConnectedController(appContext, taskExecutor),
        new NetworkUnmeteredController(appContext, taskExecutor),
        new NetworkNotRoamingController(appContext, taskExecutor),
        new NetworkMeteredController(appContext, taskExecutor)
    };

    this.lock = new Object();
  }

  public boolean canSchedule(String workSpecId) {
    synchronized (lock) {
      for (ConstraintController controller : controllers) {
        Object value = controller.value;
        // Example: BatteryNotLowController has a value it judges constrained, and its matching ids
        // hold the given id, so the loop logs and returns false. A controller with no value yet
        // never blocks.
        if (value != null && controller.isConstrained(value) && controller.matchingWorkSpecIds.contains(workSpecId)) {
          TaggedLogger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
          return false;
        }
      }
      return true;
    }
  }

  public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
    synchronized (lock) {
      // Remove reference to "this" before notifying start/stop events.
      for (ConstraintController controller : controllers) {
        // Only controllers that have a listener are detached, and onListenerSet is told of the
        // null listener along with the current value.
        if (controller.listener != null) {
          controller.listener = null;
          controller.onListenerSet(null, controller.value);
        }
      }
      for (ConstraintController<?> controller : controllers)
      {
        controller.onWorkSpecsChanged(workSpecs);
      }
      // Set this tracker as the listener again after the work specs were replaced.
      for (ConstraintController controller : controllers) {
        // A controller already pointing at this tracker is skipped, so it gets no second
        // onListenerSet call.
        if (controller.listener != this) {
          controller.listener = this;
          controller.onListenerSet(this, controller.value);
        }
      }
    }
  }

  public void reset()
  {
    synchronized(lock)
    {
      for(ConstraintController controller : this.controllers)
      {
        // Controllers with no matching ids are left alone, so stopTracking is called only for
        // those that held work.
        if (controller.matchingWorkSpecIds.isEmpty() == false)
        {
          controller.matchingWorkSpecIds.clear();
          controller.tracker.stopTracking(controller);
        }
      }
    }
  }
}
