/*
 * Holds back work that requires a battery that is not low while batteryNotLowTracker reports
 * false.
 */
package work.constraints;

import android.content.Context;

import app.executor.TaskExecutor;
import constraints.ConstraintTrackers;
import workmodel.WorkSpec;

/**
 * A {@link ConstraintController} for battery status changes.
 */
public class BatteryNotLowController extends ConstraintController<Boolean> {

  public BatteryNotLowController(Context context,
                                 TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).batteryNotLowTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    return workSpec.constraints.requiresBatteryNotLow;
  }

  @Override
  public boolean isBlocking(Boolean value) {
    // notifyListener checks for null before calling this, so unboxing there only meets a real
    // value.
    return !value;
  }
}
