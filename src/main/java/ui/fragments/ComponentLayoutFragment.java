/*
 * Base for VideoCtuneFragment that builds its dependency component on demand and injects it
 * through VideoFragmentInjector on attach. The component context wrapper is created on first
 * attach, returned from getContext and used to wrap the layout inflater, so inflated views resolve
 * through the same component. Reattaching to a different activity throws.
 */
package ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ComponentLayoutFragment extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManager {

  public ComponentLayoutFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null until the first ensureComponentContext call and never reset afterwards, so it stays bound
   * to the first host.
   */
  public ContextWrapper componentContext;

  public boolean isCompatContext;

  /**
   * Read without the lock on the fast path in generatedComponent; volatile makes the write done
   * under the lock visible to that read.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public final void ensureComponentContext() {
      if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          isCompatContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
  }

  /**
   * Injection happens at most once per instance, even though one attach reaches this from both
   * onAttach overloads. Any subclass other than VideoCtuneFragment fails the cast.
   */
  public void injectIfNeeded() {
      if (!injected) {
          injected = true;
          ((VideoFragmentInjector) generatedComponent()).inject((VideoCtuneFragment) this);
      }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context, return null unless the compat flag is set.
    if (super.getContext() == null && !isCompatContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Hands the framework's default factory to the helper, which returns the factory this fragment's
   * view models are built with.
   */
  @Nullable
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  // Set once the fragment has been injected.
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Taken before the wrapper is ensured, so a second attach compares the new activity with the
    // one the earlier wrapper belongs to, and throws on a mismatch.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectIfNeeded();
  }
}
