/*
 * Gives the search fragment a Hilt component context and injects it at most once. The attach
 * callbacks build the wrapper on first use and then inject. getContext and onGetLayoutInflater
 * hand out wrapped contexts, so lookups and inflated views reach the component. Repeated attaches
 * reuse the same wrapper and skip the injection.
 */
package app.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;


import app.ui.BaseSearchFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for SearchObretiaFragment: wraps the fragment context for the component and injects
 * the fragment when it is attached.
 */
public abstract class SearchObretiaFragmentBase extends BaseSearchFragment {
    /**
     * Stays null until the first attach or the first getContext call that needs it; after that it
     * is never rebuilt.
     */
    public ContextWrapper componentContext;

    /**
     * Set when the wrapper is built. When true, getContext returns the wrapper even while the base
     * context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Lets inject run the injector only once per instance, even when both onAttach overloads fire.
     */
    public boolean injected = false;

    public SearchObretiaFragmentBase(int layoutId) {
        super(layoutId);
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper, which is why onAttach(Activity) checks that a
        // kept wrapper belongs to the same activity.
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
            ((SearchObretiaFragmentInjector) generatedComponent()).injectSearchObretiaFragment(((SearchObretiaFragment) this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is null and the flag is false; in every other
        // case it returns the wrapper, creating it first if needed.
        return super.getContext() == null && !disableGetContextFix ? null : contextInitialized();
    }

    private Context contextInitialized() {
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject runs, because the injector is reached through the
        // component.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater gives views inflated by this fragment the component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws when a wrapper already exists for a different activity, which happens if the same
        // instance is attached a second time elsewhere.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
