/*
 * Injection entry point that ViewCategoriesBase calls on its generated component.
 */
package app.category;

import biz.obretia.fenvelor.ui.activities.categories.ViewCategories;

public interface ViewCategoriesInjector {
    void injectViewCategories(ViewCategories uiClass);
}
