/*
 * Base for ImageCtuneFragment that gives the fragment its own dependency component and injects it
 * once. Attaching runs ensureComponentContext and then injectIfNeeded, which casts the lazily
 * built component to ImageFragmentInjector and injects this instance. The wrapper made on first
 * attach is kept and returned by getContext, and onGetLayoutInflater wraps the inflater the same
 * way, so lookups and inflated views both go through the component. A later attach to another
 * activity fails the check in onAttach(Activity).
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

/** Base fragment that injects {@link ImageCtuneFragment} from the generated component. */
public abstract class ComponentFragment extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManager {

  public ComponentFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context; created once in ensureComponentContext.
  public ContextWrapper componentContext;

  /**
   * Recorded together with the wrapper; getContext reads it to keep returning the wrapper after
   * the host context is gone.
   */
  public boolean isCompatContext;

  // Lazily created in generatedComponent.
  public volatile FragmentComponentManager componentManager;

  // Guards the creation of componentManager.
  public final Object componentLock = new Object();

  /**
   * The body runs only while componentContext is null, so the wrapper and flag come from the first
   * host context and are never rebuilt. Callers run it after super.onAttach, so super.getContext()
   * is set by then.
   */
  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isCompatContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Both onAttach overloads call this, and the flag is set before injecting, so only the first
   * call injects. The cast fails unless the instance is an ImageCtuneFragment.
   */
  public void injectIfNeeded() {
      if (!injected) {
          injected = true;
          ((ImageFragmentInjector) generatedComponent()).inject((ImageCtuneFragment) this);
      }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked creation: if two threads both see null, one builds the manager inside the
    // lock and the other finds it set on the inner check. The volatile field makes that write
    // visible to the unlocked check.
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

  /**
   * Rewraps the inflater's context with this fragment, so views inflated from the layout see the
   * component context rather than the bare activity.
   */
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


    // Captured before ensureComponentContext so the check compares against the wrapper from an
    // earlier attach. A fragment first attached to activity A and then to B finds A here, and
    // checkState throws.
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
