package app.incall;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.modules.incallui.MainCallActivity;

/**
 * Injects the call screen once its context exists. The concrete subclass must be MainCallActivity.
 */
public abstract class HiltMainCallActivity extends BaseActivity {

    public boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((IncallInjector) generatedComponent()).injectMainCallActivity((MainCallActivity) this);
        }
    }
}
