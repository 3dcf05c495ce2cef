/*
 * Gives a Firebase messaging service its Hilt service component and injects it once, in onCreate,
 * before the parent's onCreate runs. The component manager is built lazily on the first
 * generatedComponent call and is then reused for the rest of the service's life.
 */
package app.notification.service;

import biz.obretia.fenvelor.services.MyFirebaseMessagingService;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field plus the lock ensure only one manager is built,
    // even if two threads race here.
    if (componentManager == null) {
      synchronized(componentLock) {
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
      // The flag stops a second injection if onCreate runs again on the same object.
      injected = true;
      ((MessagingServiceInjector) generatedComponent()).inject((MyFirebaseMessagingService) this);
    }
    super.onCreate();
  }
}
