package app.home;

import android.content.Context;

import biz.obretia.fenvelor.ui.activities.ResetAppActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

// A hilt utility class that injects an Activity.
public class ResetAppContextInjector implements OnContextAvailableListener {

    public final HiltComponentActivity resetActivity;

    public ResetAppContextInjector(HiltComponentActivity activity) {
        this.resetActivity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // This uses the activity's shared injected flag, so dependencies are injected at most
        // once.
        if (!resetActivity.injected) {
            resetActivity.injected = true;
            // Injects the Hilt dependencies into the Hilt-enabled activity
            final ResetAppInjector injector = (ResetAppInjector) resetActivity.generatedComponent();
            // The cast assumes the activity is a ResetAppActivity. Any other HiltComponentActivity
            // subclass fails at this point.
            injector.inject((ResetAppActivity) resetActivity);
        }
    }
}
