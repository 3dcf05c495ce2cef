/*
 * Builds a Hilt-aware fragment base that wraps the host context in a Hilt component context and
 * runs member injection once. Either onAttach overload creates the wrapper through ensureWrapper
 * and then calls inject. getContext and onGetLayoutInflater both hand out the wrapped context, so
 * later callers see the component context. The wrapper, the injected flag and contextReady live on
 * the instance and are set only once.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseSearchFragment;
import fragments.SendVoiceMailFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseSearchFragment {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public boolean injected = false;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only on the first call and reuses it afterwards. contextReady is recorded
     * at the same moment from the Hilt flag for the base context.
     */
    private void ensureWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        // Both onAttach overloads call inject, and the flag keeps member injection from running
        // more than once per instance.
        if (!injected) {
            injected = true;
            ((VoiceMailCallback) generatedComponent())
                    .handleFragment((SendVoiceMailFragment) this); // passes this fragment so Hilt can perform member injection
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when no base context exists yet and the flag read in ensureWrapper is
        // false. Otherwise the wrapper is created if needed and returned instead of the raw
        // context.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureWrapper();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is built on a context wrapper around the parent inflater, so
        // layouts inflated through it get the fragment's component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach. On a later attach, the wrapped activity
        // must be the same one, or checkState throws with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureWrapper();
        inject();
    }
}
