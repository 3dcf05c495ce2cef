/*
 * Requests dependency injection once the activity's context becomes available, and guards against
 * injecting more than once.
 */
package app.dialer.coroutines;

import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import app.ui.BaseActivity;

public abstract class InjectingActivity extends BaseActivity {
    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new InjectOnContextListener(this));
    }

    @Override
    public void inject() {
        // The flag makes repeated calls no-ops. The cast below requires the concrete activity to
        // be a CallHistory, or it throws ClassCastException.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CallHistoryInjector) generatedComponent()).injectActivity((CallHistory) this);
    }
}
