/*
 * Injects a MainActivity's dependencies at most once. The constructor registers a
 * context-available listener, and when it fires, inject() casts generatedComponent() to
 * MainActivity_GeneratedInjector and passes this activity to it.
 */
package biz.obretia.fenvelor.ui.activities.startup;

import android.content.Context;

import app.ui.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_MainActivity extends BaseActivity {
  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Flips to true before the injector call, so a repeated inject() call returns without injecting
   * again.
   */
  private boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }
}
