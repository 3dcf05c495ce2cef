package app.prefs;

import android.app.Application;

import biz.obretia.fenvelor.utils.App;

import components.GeneratedComponentManager;

public abstract class AppBase extends Application implements GeneratedComponentManager {
  public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Injects the App before super.onCreate, so injected fields are ready before the base
   * Application's onCreate runs.
   */
  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent()).inject((App) this);
    super.onCreate();
  }
}
