/*
 * Base activity that has its generated component inject it as an after-call ad activity. Injection
 * runs once a context is available, through a listener registered in the constructor.
 */
package app.bravelio;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.modules.dialer.activities.AfterCallAdActivity;

public abstract class AfterCallAdBaseActivity extends BaseActivity {

    public boolean injected = false;

    public AfterCallAdBaseActivity() {
        addOnContextAvailableListener(new ComponentContextListener(this));
    }

    @Override
    public void inject() {
        // The flag turns every call after the first into a no-op.
        if (!injected) {
            injected = true;
            ((AfterCallAdInjector) generatedComponent()).injectAfterCallAd((AfterCallAdActivity) this);
        }
    }
}
