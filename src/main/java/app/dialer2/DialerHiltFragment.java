/*
 * Base for the dialer fragment that performs Hilt injection and supplies Hilt-aware contexts.
 * Attaching through either onAttach overload first builds a context wrapper tied to this fragment,
 * then injects through the generated component, at most once. getContext and the layout inflater
 * both return wrapped contexts, so lookups made from the fragment's views reach the fragment's
 * component.
 */
package app.dialer2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseSearchFragment;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DialerHiltFragment extends BaseSearchFragment {
	/**
	 * Created on the first attach or getContext call and reused afterwards.
	 */
	public ContextWrapper contextWrapper;

	/**
	 * Hilt's get-context-fix flag; when false, getContext returns null whenever the base context
	 * is null.
	 */
	public boolean checkedContext;

	/** Tracks whether {@link #inject()} has already run for this instance. */
	public boolean injected = false;

	public DialerHiltFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Injects this fragment through the generated component, once.
	 */
	@Override
	public void inject() {
		if (!injected) {
			injected = true;
			// The casts expect the component to implement DialerCallback and the subclass to be a
			// DialerFragment; otherwise a ClassCastException is thrown.
			DialerCallback callback =
					(DialerCallback) generatedComponent();
			callback.inject((DialerFragment) this);
		}
	}

	private void initContextWrapper() {
		if (contextWrapper == null) {
			Context base = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
			checkedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = this.contextWrapper;
		// Rejects a second attach to an activity other than the one the existing wrapper belongs
		// to.
		dagger.hilt.internal.Preconditions.checkState(
				wrapper == null
						|| FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained."
		);
		initContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return LayoutInflater.from(
				FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public Context getContext() {
		// With no base context and the flag false, null is returned instead of building a wrapper
		// around null.
		if (super.getContext() == null && !checkedContext) return null;
		initContextWrapper();
		return contextWrapper;
	}
}
