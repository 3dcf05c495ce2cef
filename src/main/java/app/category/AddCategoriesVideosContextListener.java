/*
 * Runs injection for a BaseAddCategoriesVideosActivity as soon as its context becomes available,
 * by calling the activity's inject method, which ignores any call after the first.
 */
package app.category;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AddCategoriesVideosContextListener implements OnContextAvailableListener {

    public final BaseAddCategoriesVideosActivity component;

    public AddCategoriesVideosContextListener(BaseAddCategoriesVideosActivity baseAddCategoriesVideosActivity) {
        this.component = baseAddCategoriesVideosActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.component.inject();
    }
}
