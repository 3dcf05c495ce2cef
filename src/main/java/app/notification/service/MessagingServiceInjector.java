/*
 * Injection contract that the service component fulfils, used by HiltMessagingService.onCreate to
 * fill the messaging service's fields.
 */
package app.notification.service;

import biz.obretia.fenvelor.services.MyFirebaseMessagingService;

public interface MessagingServiceInjector {
  void inject(MyFirebaseMessagingService service);
}
