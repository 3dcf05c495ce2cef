/*
 * Provides the Hilt plumbing for a fragment base typed on a CallTuneHolder and its ViewModelBase.
 * It builds a FragmentComponentManager lazily, wraps the fragment's context and layout inflater so
 * component lookups resolve through this fragment, and routes view models through Hilt's default
 * factory. It injects exactly once on attach, and both onAttach overloads wrap the context before
 * injecting, so the component context exists when injection runs.
 */
package app.dorvotix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.obretia.incall.CallTuneHolder;
import app.obretia.incall.ViewModelBase;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment<T extends CallTuneHolder<U>, U extends ViewModelBase> extends BaseFragment<T, U> implements GeneratedComponentManager {

    
    /**
     * Created lazily by generatedComponent under componentLock; volatile so the double-checked
     * null test sees a fully built manager from any thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix on the first wrap; when true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    public boolean contextInitialized;
    
    public boolean injected = false;

    private void ensureContext() {
        if (componentContext == null) {
            final Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
         
        }
    }

    /**
     * The injected flag makes repeated attaches inject only once; the component must be a
     * DorvoTixInjector and this a CallCardFragment, or the casts throw.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DorvoTixInjector) generatedComponent()).injectCallCardFragment((CallCardFragment) this);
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
        // Returns null while detached unless the fix is disabled, in which case the wrapper built
        // earlier is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach( final Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater( final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Re-wraps the inflater so views inflated by this fragment can reach the fragment's Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach( final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException if an earlier attach wrapped a different activity, since
        // the wrapper would still point at the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

}
