/*
 * Base for the debug page fragment that gives it a component-aware context and injects it once.
 * Both onAttach overloads build the context wrapper first and then call inject. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views reach the
 * fragment's component. The injected flag keeps injection to one run even when both attach
 * callbacks fire.
 */
package app.debug.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseSearchFragment;

import biz.obretia.fenvelor.ui.fragment.debug.DebugPage;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltDebugPageFragment extends BaseSearchFragment {
  public ContextWrapper contextWrapper;

  public boolean contextAvailable;

  public boolean injected = false;

  public HiltDebugPageFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * The wrapper is built only on the first call, from the base context. The flag read from that
   * same context later lets getContext keep returning the wrapper after the base context goes
   * null.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so a re-entrant call does nothing; the cast fails unless
    // this instance is a DebugPage.
    if (!injected) {
      injected = true;
      ((DebugPageInjector) generatedComponent()).inject((DebugPage) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the base context is absent and the flag is off; otherwise the
    // wrapper is created if needed and returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so views inflated by this fragment see the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws when a wrapper already exists for a different activity, which happens if the same
    // fragment instance is attached to a second activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
