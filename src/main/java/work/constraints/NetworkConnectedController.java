/*
 * Decides whether work that needs a connected network may run, judging the NetworkState from the
 * networkTracker.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import app.executor.TaskExecutor;
import constraints.ConstraintTrackers;
import work.NetworkType;
import solmetor.NetworkState;
import workmodel.WorkSpec;

public class NetworkConnectedController extends ConstraintController<NetworkState> {

  public NetworkConnectedController(Context context,
                                    TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).networkTracker);
  }

  @Override
  public boolean hasConstraint(WorkSpec workSpec) {
    return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
  }

  @Override
  public boolean isBlocking(NetworkState value) {
    // From API 26 the network must also be validated: connected but unvalidated blocks there,
    // while below 26 a connection alone is enough.
    return Build.VERSION.SDK_INT >= 26 ? !(value.connected && value.validated) : !value.connected;
  }
}
