/*
 * Gives UnsentMessageFragment a Hilt component context and one-time injection. Both onAttach
 * overloads first create the ContextWrapper, then inject through the generated component cast to
 * UnsentMessageInjector, and getContext and onGetLayoutInflater hand out wrapped contexts so views
 * and lookups see the component. The wrapper and the injected flag are fragment state that lasts
 * for the instance's lifetime.
 */
package app.ui.voicemail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.ui.BaseSearchFragment;
import app.util.ResultHelper;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.UnsentMessageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class UnsentMessageFragmentBase extends BaseSearchFragment {
    /**
     * Created lazily from the base context the first time it is needed and then reused.
     */
    public ContextWrapper contextWrapper;
    /**
     * Lets getContext hand out the wrapper even when the base context is null.
     */
    public boolean hasParentContext;
    public boolean injected = false;

    public UnsentMessageFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    //Inject once
    public void injectFragment() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach does not inject again.
            injected = true;
            ((UnsentMessageInjector) generatedComponent()).inject((UnsentMessageFragment) this);
        }
    }

    @Override
    public Context getContext() {

        // Returns null while the fragment is detached, unless the flag allows handing out the
        // wrapper anyway.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is rebuilt over a wrapped context, so inflated views see the component
        // context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // Passes on the first attach or when re-attaching to the same Activity; attaching to a
        // different Activity fails with this message.
        ResultHelper.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectFragment();
    }
}
