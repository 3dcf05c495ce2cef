/*
 * Gives the users search fragment a Hilt component context and injects it at most once. Both
 * attach callbacks build the wrapper lazily and then inject. getContext and onGetLayoutInflater
 * return wrapped contexts, so lookups and views reach the component. Later attaches keep the first
 * wrapper and skip the injection.
 */
package app.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;


import app.ui.BaseSearchFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for SearchUsersFragment: wraps the fragment context for the component and injects
 * the fragment when it is attached.
 */
public abstract class SearchUsersFragmentBase extends BaseSearchFragment {
    /**
     * Built on first need from the base context and never replaced afterwards.
     */
    public ContextWrapper componentContext;

    /**
     * Taken when the wrapper is created. When true, getContext hands back the wrapper even after
     * the base context becomes null.
     */
    public boolean disableGetContextFix;

    /**
     * Makes inject a one-time operation per instance, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public SearchUsersFragmentBase(int layoutId) {
        super(layoutId);
    }

    private void initComponentContext() {
        // The null check makes this idempotent; only the first call builds the wrapper.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((SearchUsersFragmentInjector) generatedComponent()).injectSearchUsersFragment(((SearchUsersFragment) this));
        }
    }

    @Override
    public Context getContext() {
        // Yields null only when there is no base context and the flag is false; otherwise it
        // returns the lazily built wrapper.
        return super.getContext() == null && !disableGetContextFix ? null : contextInitialized();
    }

    private Context contextInitialized() {
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject because injection goes through the component.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapped context instead of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when a kept wrapper points at a different activity, so the same instance must not
        // be attached to a second activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
