package app.category;

import android.content.Context;

/**
 * Triggers the activity's injection as soon as its context is available.
 */
public class AddCategoriesContextListener implements e.b_2 {

    public final BaseAddCategoriesActivity component;

    public AddCategoriesContextListener(BaseAddCategoriesActivity baseAddCategoriesActivity) {
        this.component = baseAddCategoriesActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.component.inject();
    }
}
