/*
 * Adds Hilt injection on top of BindingFragment. Both onAttach overloads build the context wrapper
 * and then call inject, which gets the lazily created fragment component and injects this fragment
 * as a CommonFragment. getContext and onGetLayoutInflater hand out Hilt context wrappers, so
 * lookups and inflated views resolve against the fragment's component. The default view-model
 * factory is routed through Hilt's fragment factory.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment<VB extends ViewBinding>
        extends BindingFragment<VB>
        implements GeneratedComponentManager {

    /* Lazily initialized component manager (volatile for DCL idiom) */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor for the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;

    /**
     * Built only on the first call; later calls return early, so disableGetContext also keeps the
     * value read at first attach.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag keeps injection to one run, even though both onAttach overloads call it. The cast
     * requires this instance to be a CommonFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((CommonComponent) generatedComponent())
                    .injectCommonFragment((CommonFragment) this);
        }
    }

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
        // With no base context and the fix not disabled, this returns null. Otherwise it returns
        // the cached wrapper, which stays in place after detach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedState);
        // A new wrapper is made around the inflater on every call, so views inflated from it see
        // this fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Guards against retained fragments: a later attach must come from the same activity the
        // existing wrapper was built for, otherwise it throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
