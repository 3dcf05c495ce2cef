/*
 * Gives a plain Service subclass a lazily built Hilt component and one-time field injection.
 * generatedComponent builds the component, and onCreate casts it to RingtoneServiceInjector to
 * inject this service before the platform onCreate runs.
 */
package app.dialer.ads;

import android.app.Service;

import biz.obretia.fenvelor.modules.dialer.services.RingtoneService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltService extends Service implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent callers share one
        // ServiceComponentManager.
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
            // Flag goes up before injection, so a second onCreate on the same instance does
            // nothing; this must be a RingtoneService or the cast throws ClassCastException.
            injected = true;
            ((RingtoneServiceInjector) generatedComponent()).inject(((RingtoneService) this));
        }
        super.onCreate();
    }
}
