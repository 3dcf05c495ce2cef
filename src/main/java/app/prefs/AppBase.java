/*
 * Application base that builds the app-wide Hilt component on demand and injects the App subclass
 * at startup. Injection runs before super.onCreate, so injected fields are set before the parent's
 * startup code runs.
 */
package app.prefs;

import android.app.Application;

import biz.obretia.fenvelor.utils.App;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AppBase extends Application implements GeneratedComponentManager {
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      // The manager calls this supplier when the component is first requested, with this
      // application as its context.
      return new ApplicationComponent(new ApplicationContextModule(AppBase.this));
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent()).inject((App) this);
    super.onCreate();
  }
}
