/*
 * Blocks work that requires charging until the battery-charging tracker from ConstraintTrackers
 * reports true.
 */
package work.constraints;

import android.content.Context;

import app.executor.TaskExecutor;
import constraints.ConstraintTrackers;
import workmodel.WorkSpec;

/**
 * ConstraintController for battery status changes.
 */
public class BatteryChargingController extends ConstraintController<Boolean> {

  public BatteryChargingController(Context context,
                                   TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).batteryChargingTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    return workSpec.constraints.requiresCharging;
  }

  @Override
  public boolean isBlocking(Boolean value) {
    // In notifyListener a null value already counts as blocking before this runs, so the unboxing
    // there sees only non-null values.
    return !value;
  }
}
