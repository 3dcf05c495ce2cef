/*
 * Base for AddCategories that registers a listener in its constructor, so that inject runs once a
 * context exists.
 */
package app.category;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.categories.AddCategories;

public abstract class BaseAddCategoriesActivity extends BaseActivity {

    public boolean injected = false;

    public BaseAddCategoriesActivity() {
        addOnContextAvailableListener(new AddCategoriesContextListener(this));
    }

    @Override
    public void inject() {
        // The flag turns later calls into no-ops, so injection happens at most once per instance;
        // the cast below needs this instance to be an AddCategories.
        if (!this.injected) {
            this.injected = true;
            ((AddCategoriesComponent) generatedComponent()).inject((AddCategories) this);
        }
    }
}
