/*
 * Declares the injection entry point that fills the dependencies of an AddCategoriesVideos
 * activity.
 */
package app.category;

import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;

public interface AddCategoriesVideosComponent {
    void inject(AddCategoriesVideos addCategoriesVideos);
}
