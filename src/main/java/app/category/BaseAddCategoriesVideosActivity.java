/*
 * Base for AddCategoriesVideos that registers a listener in its constructor, so that inject runs
 * once a context exists.
 */
package app.category;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;

public abstract class BaseAddCategoriesVideosActivity extends BaseActivity {

    public boolean injected = false;

    public BaseAddCategoriesVideosActivity() {
        addOnContextAvailableListener(new AddCategoriesVideosContextListener(this));
    }

    @Override
    public void inject() {
        // The flag turns later calls into no-ops, so injection happens at most once per instance;
        // the cast below needs this instance to be an AddCategoriesVideos.
        if (!this.injected) {
            this.injected = true;
            ((AddCategoriesVideosComponent) generatedComponent()).inject((AddCategoriesVideos) this);
        }
    }
}
