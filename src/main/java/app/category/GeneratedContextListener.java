package app.category;

import android.content.Context;

/**
 * Calls inject() on the ViewCategoriesBase as soon as its context is available.
 */
public class GeneratedContextListener implements e.b_2 {

    public final ViewCategoriesBase component;

    public GeneratedContextListener(ViewCategoriesBase viewCategoriesBase) {
        this.component = viewCategoriesBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.component.inject();
    }
}
