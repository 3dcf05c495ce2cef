/*
 * Forwards the context-available callback to the owning activity, so its injection runs as soon as
 * a context is attached.
 */
package app.bravelio;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ComponentContextListener implements OnContextAvailableListener {
    public final AfterCallAdBaseActivity component;

    public ComponentContextListener(AfterCallAdBaseActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        component.inject();
    }
}
