/*
 * Registered by InjectableFullscreenActivity's constructor; once a context is available it calls
 * owner.inject(), which the injected flag limits to one injection.
 */
package app.fullscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextInjectionListener implements OnContextAvailableListener {
    public final InjectableFullscreenActivity owner;

    public ContextInjectionListener(InjectableFullscreenActivity owner) {
        this.owner = owner;
    }

    /**
     * Injects the Activity
     */
    @Override
    public void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
