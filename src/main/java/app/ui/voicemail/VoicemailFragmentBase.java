/*
 * Gives VoicemailFragment a Hilt component context and one-time injection, binding it through the
 * generated component cast to FragmentBinder. Each onAttach overload creates the ContextWrapper
 * and then binds, while getContext and onGetLayoutInflater return wrapped contexts. The wrapper
 * and the injected flag are kept for the lifetime of the instance.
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

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class VoicemailFragmentBase extends BaseSearchFragment {
  /**
   * Built once from the base context, then returned by getContext for the rest of the fragment's
   * life.
   */
  public ContextWrapper contextWrapper;
  /**
   * Lets getContext return the wrapper even when the base context is null.
   */
  public boolean hasParentContext;
  public boolean injected = false;

  public VoicemailFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContextWrapper() {
    // Later calls keep the first wrapper, even after re-attachment.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    // Guards against binding twice, since both attach overloads may run.
    if (!injected) {
      injected = true;
      ((FragmentBinder) generatedComponent()).bindFragment((VoicemailFragment) (this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null unless the flag allows the wrapper.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the component-aware context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A second attach must be to the same Activity as the existing wrapper, or checkState fails
    // with this message.
    ResultHelper.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectFragment();
  }
}
