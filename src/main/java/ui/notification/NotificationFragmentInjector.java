/*
 * Injection entry point that HiltNotificationBase casts its generated component to.
 */
package ui.notification;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.NotificationFragment;

public interface NotificationFragmentInjector {
    void injectNotificationFragment(NotificationFragment fragment);
}
