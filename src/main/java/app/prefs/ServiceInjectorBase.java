/*
 * Service-level Hilt component type that joins the injectors of the app's services, including
 * MessagingServiceInjector, which HiltMessagingService casts its component to before injecting.
 */
package app.prefs;

import app.dialer.ads.MyCallServiceInjector;
import app.dialer.ads.RingtoneServiceInjector;
import app.notification.service.MessagingServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceInjectorBase implements MyCallServiceInjector, RingtoneServiceInjector, MessagingServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
