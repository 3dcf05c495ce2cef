/*
 * Holds back work that requires storage not low while storageNotLowTracker reports false.
 */
package work.constraints;

import android.content.Context;

import app.executor.TaskExecutor;
import constraints.ConstraintTrackers;
import workmodel.WorkSpec;

public class StorageNotLowController extends ConstraintController<Boolean> {

  public StorageNotLowController(Context context,
                                 TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).storageNotLowTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    return workSpec.constraints.requiresStorageNotLow;
  }

  @Override
  public boolean isBlocking(Boolean value) {
    // notifyListener handles null first, so this unboxing sees only a real value.
    return !value;
  }
}
