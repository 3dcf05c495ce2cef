/*
 * Gives an InCallService subclass a lazily built Hilt component and one-time field injection.
 * generatedComponent builds the component, and onCreate uses it to inject into this service before
 * the platform onCreate runs.
 */
package app.dialer.ads;

import android.telecom.InCallService;

import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltInCallService extends InCallService implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // Set before injecting so a repeated onCreate on this instance skips injection; the
            // cast only succeeds when the runtime class is a MyCallService.
            injected = true;
            ((MyCallServiceInjector) generatedComponent()).inject(((MyCallService) this));
        }
        super.onCreate();
    }
}
