/*
 * Blocks work that needs an unmetered network while the network is disconnected or metered.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import app.executor.TaskExecutor;
import constraints.ConstraintTrackers;
import work.NetworkType;
import solmetor.NetworkState;
import workmodel.WorkSpec;

/**
 * A {@link ConstraintController} for system {@code Unmetered} status.
 */
public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

  public NetworkUnmeteredController(Context context,
                                    TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).networkTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    NetworkType networkType = workSpec.constraints.requiredNetworkType;
    // TEMPORARILY_UNMETERED counts only from API 30; on older devices such specs are not matched
    // by this controller.
    return networkType == NetworkType.UNMETERED
        || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
  }

  @Override
  public boolean isBlocking(NetworkState value) {
    // For example, connected and metered blocks, and disconnected blocks whether metered or not.
    return !value.connected || value.metered;
  }
}
