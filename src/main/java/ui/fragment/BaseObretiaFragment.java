package ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseSearchFragment;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the My CTune screens (MyObretiaFragment and MyObretiaChoose): wraps the fragment's
 * context for Hilt and injects the fragment through its injector the first time it attaches.
 */
public abstract class BaseObretiaFragment extends BaseSearchFragment {
    public ContextWrapper componentContext;
    public boolean contextInitialized;
    public boolean injected = false;

    public BaseObretiaFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void attachComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Injects once; the injector is picked by the concrete screen. */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            if (this instanceof MyObretiaChoose) {
                ((ChooseFragmentInjector) component).injectMyObretiaChoose((MyObretiaChoose) this);
            } else {
                ((FragmentInjector) component).injectMyObretiaFragment((MyObretiaFragment) this);
            }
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
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachComponentContext();
        injectOnce();
    }
}
