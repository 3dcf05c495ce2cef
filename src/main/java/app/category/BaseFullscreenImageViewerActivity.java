/*
 * Base for FullscreenImageViewer that registers a listener in its constructor, so that inject runs
 * once a context exists.
 */
package app.category;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;

public abstract class BaseFullscreenImageViewerActivity extends BaseActivity {

    public boolean injected = false;

    public BaseFullscreenImageViewerActivity() {
        addOnContextAvailableListener(new FullscreenImageViewerContextListener(this));
    }

    @Override
    public void inject() {
        // The flag turns later calls into no-ops, so injection happens at most once per instance;
        // the cast below needs this instance to be a FullscreenImageViewer.
        if (!this.injected) {
            this.injected = true;
            ((FullscreenImageViewerComponent) generatedComponent()).inject((FullscreenImageViewer) this);
        }
    }
}
