/*
 * Bridges the activity's context-available event to dependency injection by calling inject on its
 * owning activity each time the event fires.
 */
package app.dialer.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InjectOnContextListener implements OnContextAvailableListener {
    public final InjectingActivity owner;

    public InjectOnContextListener(InjectingActivity injectingActivity) {
        this.owner = injectingActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
