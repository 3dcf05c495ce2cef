/*
 * Runs injection for a BaseAddCategoriesActivity as soon as its context becomes available, by
 * calling the activity's inject method, which guards against repeat runs.
 */
package app.category;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AddCategoriesContextListener implements OnContextAvailableListener {

    public final BaseAddCategoriesActivity component;

    public AddCategoriesContextListener(BaseAddCategoriesActivity baseAddCategoriesActivity) {
        this.component = baseAddCategoriesActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.component.inject();
    }
}
