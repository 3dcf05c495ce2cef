/*
 * Runs injection for a BaseFullscreenImageViewerActivity as soon as its context becomes available,
 * by calling the activity's inject method, which ignores any call after the first.
 */
package app.category;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public class FullscreenImageViewerContextListener implements OnContextAvailableListener {

    public final BaseFullscreenImageViewerActivity component;

    public FullscreenImageViewerContextListener(BaseFullscreenImageViewerActivity baseFullscreenImageViewerActivity) {
        this.component = baseFullscreenImageViewerActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.component.inject();
    }
}
