/*
 * Declares the injection entry point that fills the dependencies of an AddCategories activity.
 */
package app.category;

import biz.obretia.fenvelor.ui.activities.categories.AddCategories;

public interface AddCategoriesComponent {
    void inject(AddCategories addCategories);
}
