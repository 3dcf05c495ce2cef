package app.fullscreen;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import app.ui.BaseActivity;

/**
 * Subclasses must be FullscreenObretia, or the cast in inject() throws ClassCastException.
 */
public abstract class InjectableFullscreenActivity extends BaseActivity {
    public boolean injected = false;

    public InjectableFullscreenActivity() {
        // Add a context-aware listener to inject dependencies into the Activity
        addOnContextAvailableListener(new ContextInjectionListener(this));
    }

    @Override
    public void inject() {
        // The flag makes injection run at most once, even if this listener fires again.
        if (injected == false) {
            injected = true;
            ((FullscreenInjector) generatedComponent()).injectInto((FullscreenObretia) this);
        }
    }
}
