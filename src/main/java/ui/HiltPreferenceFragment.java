/*
 * Preference-fragment base that wires in Hilt: it lazily builds a FragmentComponentManager, wraps
 * the host Context so lookups reach the fragment's component, and injects the MySettingsFragment
 * subclass once. Both onAttach overloads run initContext before inject.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltPreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager {
  /**
   * Built lazily by generatedComponent with double-checked locking on componentLock; volatile so
   * unlocked readers see a finished manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Keeps inject to one run even though both onAttach overloads call it.
   */
  public boolean injected = false;

  public ContextWrapper context;
  /**
   * Read from FragmentGetContextFix; when true, getContext keeps returning the wrapper after the
   * base Context is gone.
   */
  public boolean hasContext;

  public final void initContext() {
    if (context == null) {
      Context base = super.getContext();
      this.context = FragmentComponentManager.createContextWrapper(base, this);
      hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before the casts, so a failing inject is not retried; the casts require a
      // MySettingsFragment and a MySettingsFragmentInjector component.
      injected = true;
      ((MySettingsFragmentInjector) generatedComponent()).inject(((MySettingsFragment) this));
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless hasContext is set.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper base = context;
    // Fails when the fragment is reattached to an activity other than the one its cached wrapper
    // came from.
    Preconditions.checkState(
        base == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(base) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }
}
