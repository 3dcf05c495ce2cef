/*
 * Declares the injection entry point that fills the dependencies of a FullscreenImageViewer
 * activity.
 */
package app.category;

import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;

public interface FullscreenImageViewerComponent {
    void inject(FullscreenImageViewer fullscreenImageViewer);
}
