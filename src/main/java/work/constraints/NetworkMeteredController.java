/*
 * Matches work whose required network type is METERED and blocks it unless the current network is
 * both connected and metered.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import app.executor.TaskExecutor;
import constraints.ConstraintTrackers;
import work.NetworkType;
import work.TaggedLogger;
import solmetor.NetworkState;
import workmodel.WorkSpec;

public class NetworkMeteredController extends ConstraintController<NetworkState> {

  public static final String TAG = TaggedLogger.tagWithPrefix("NetworkMeteredCtrlr");

  public NetworkMeteredController(Context context,
                                  TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).networkTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
  }

  @Override
  public boolean isBlocking(NetworkState value) {
    if (Build.VERSION.SDK_INT < 26) {
      // Below API 26 the metered flag is ignored, and each check logs that only connectivity is
      // tested.
      TaggedLogger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
      return !value.connected;
    }
    // For example, on API 26 and above a connected unmetered network still blocks, since metered
    // is false.
    return !(value.connected && value.metered);
  }

}
