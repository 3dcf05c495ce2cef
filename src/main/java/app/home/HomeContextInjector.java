/*
 * Registered by InjectableHomeActivity's constructor; when a context becomes available it calls
 * the activity's inject.
 */
package app.home;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

// A hilt utility class that injects an Activity.
public class HomeContextInjector implements OnContextAvailableListener {

    public final InjectableHomeActivity home;

    public HomeContextInjector(InjectableHomeActivity home) {
        this.home = home;
    }

    @Override
    public void onContextAvailable(Context context) {
        // inject guards itself with the injected flag, so repeated context events inject only
        // once.
        this.home.inject();
    }
}
