/*
 * Gives a search-fragment subclass its Hilt context and injection. It wraps the host context and
 * layout inflater with FragmentComponentManager, then injects once on attach through the component
 * from generatedComponent, which is inherited from BaseSearchFragment. Both onAttach overloads
 * wrap the context before injecting.
 */
package ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseSearchFragment;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.NotificationFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltNotificationBase extends BaseSearchFragment {

    
    public ContextWrapper componentContext;
    /**
     * True when FragmentGetContextFix is disabled for the host context; getContext then keeps
     * returning the wrapper after detach.
     */
    public boolean contextInitialized;
    
    public boolean injected = false;

    public HiltNotificationBase(final int n) {
        // Passes n unchanged to BaseSearchFragment.
        super(n);
    }

    private void ensureContext() {
        if (componentContext == null) {
            final Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        // The injected flag allows one injection per instance; the casts require the component to
        // be a NotificationFragmentInjector and this a NotificationFragment.
        if (!injected) {
            injected = true;
            ((NotificationFragmentInjector) generatedComponent()).injectNotificationFragment((NotificationFragment) this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return componentContext;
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
        // Wrapped so views inflated here resolve the fragment's Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach( final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when the fragment is attached to a different activity than
        // the one its context wrapper already holds.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
