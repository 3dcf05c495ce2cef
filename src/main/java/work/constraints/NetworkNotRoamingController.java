/*
 * Matches work requiring NOT_ROAMING and, from API 24, blocks it unless the network is connected
 * and not roaming.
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

/**
 * A {@link ConstraintController} for system {@code Roaming} status.
 */
public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

  /**
   * Tag for the debug line logged on each check below API 24.
   */
  public static final String TAG = TaggedLogger.tagWithPrefix("NetworkNotRoamingCtrlr");

  public NetworkNotRoamingController(Context context,
                                     TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).networkTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
  }

  @Override
  public boolean isBlocking(NetworkState value) {
    // Below 24 roaming is not checked, so a connected roaming network does not block there, and
    // each such check logs a debug line.
    if (Build.VERSION.SDK_INT < 24) {
      TaggedLogger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
      return !value.connected;
    }
    return !(value.connected && value.notRoaming);
  }
}
