/*
 * Hilt base for RecentFragment. Attaching builds a component context around the host context and
 * injects the fragment once, via the generated component cast to RecentFragmentInjector. Both
 * getContext and the layout inflater return wrapped contexts, so lookups from this fragment see
 * its component. The wrapper comes from whichever of getContext or onAttach is first, and the
 * injected flag turns repeated attach calls into no-ops.
 */
package app.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.BaseSearchFragment;
import dagger.hilt.internal.Preconditions;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltRecentFragmentBase extends BaseSearchFragment {
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix at the moment the wrapper is built; when true, getContext
     * still returns the wrapper after the fragment's own context has gone null.
     */
    public boolean contextInitialized;
    public boolean injected = false;

    public HiltRecentFragmentBase(int i2) {
        super(i2);
    }

    private void attachComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so the second onAttach overload, or any
            // later attach, does not inject again.
            this.injected = true;
            ((RecentFragmentInjector) generatedComponent()).inject((RecentFragment) this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        attachComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with the message when a wrapper already exists and findActivity of it is not this
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachComponentContext();
        inject();
    }
}
