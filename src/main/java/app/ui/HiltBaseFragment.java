/*
 * Base fragment that creates its Hilt component manager on demand, injects itself once when
 * attached, and routes contexts and inflaters through wrappers bound to this fragment. Either
 * onAttach overload first builds the context wrapper and then injects through the generated
 * component, casting this to BaseSearchFragment. getContext and onGetLayoutInflater then return
 * wrapped contexts. The default view model factory is wrapped so Hilt can supply view models.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Abstract base Fragment wired for Hilt dependency injection.
 */
public abstract class HiltBaseFragment extends Fragment
        implements GeneratedComponentManager {

    /**
     * Null until the first attach or getContext call; after that the same wrapper is returned.
     */
    public ContextWrapper contextWrapper;

    /**
     * Hilt's get-context-fix flag, read when the wrapper is built; false makes getContext return
     * null while the base context is null.
     */
    public boolean checkedContext;

    /**
     * volatile so the lock-free null check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Keeps inject to one run even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
        super();
    }

    /** Layout-resource constructor. */
    public HiltBaseFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy init of the component manager.
        if (componentManager == null) {
            // The recheck inside the lock keeps two racing threads from each creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment through the generated component, once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Requires the component to implement FragmentCallback and the subclass to be a
            // BaseSearchFragment; otherwise a ClassCastException is thrown.
            FragmentCallback callback = (FragmentCallback) generatedComponent();
            BaseSearchFragment self = (BaseSearchFragment) this;
            callback.bind(self);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Read once, together with the wrapper, so it is not re-evaluated on later getContext
            // calls.
            checkedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is attached again to an activity other than the one its wrapper
        // was built for.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped on each call, so views inflated for this fragment resolve
        // through the fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !checkedContext) return null;
        ensureContextWrapper();
        return contextWrapper;
    }
}
