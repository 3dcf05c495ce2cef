/*
 * Gives ViewCategories a base activity that registers a generated context listener on construction
 * and injects dependencies at most once through the generated component.
 */
package app.category;

import biz.obretia.fenvelor.ui.activities.categories.ViewCategories;

import app.ui.BaseActivity;

/**Base class of {@link ViewCategories} to make it injectable.*/
public abstract class ViewCategoriesBase extends BaseActivity {
	public boolean injected = false;

	public ViewCategoriesBase() {
		addOnContextAvailableListener(
				new GeneratedContextListener(this));
	}

	@Override
	public void inject() {
		// Once injected is true, later inject calls do nothing, so only the first call reaches the
		// component.
		if (!injected) {
			injected = true;
			((ViewCategoriesInjector) generatedComponent()).injectViewCategories(((ViewCategories) this));
		}
	}
}
