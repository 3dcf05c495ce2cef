/*
 * Calls inject on the ViewCategoriesBase it holds each time its context becomes available.
 */
package app.category;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public class GeneratedContextListener implements OnContextAvailableListener {

    public final ViewCategoriesBase component;

    public GeneratedContextListener(ViewCategoriesBase viewCategoriesBase) {
        this.component = viewCategoriesBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.component.inject();
    }
}
