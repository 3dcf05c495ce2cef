package screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.billing.VoicemailSettingsInjector;
import biz.obretia.fenvelor.ui.fragment.leftmenu.VoicemailSettingsFragment;

import app.ui.BaseSearchFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for VoicemailSettingsFragment. It injects on attach and hands out a component-wrapped
 * context and layout inflater.
 */
public abstract class HiltVoicemailSettingsFragment extends BaseSearchFragment {
   public ContextWrapper componentContext;
   public boolean disableContext;
   public boolean injected = false;

   public HiltVoicemailSettingsFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * Creates the wrapper once. The flag is read at that same moment and never updated afterwards.
    */
   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public void inject() {
      // Guards against injecting twice, since both onAttach overloads call inject.
      if (!this.injected) {
         this.injected = true;
         ((VoicemailSettingsInjector) generatedComponent()).inject((VoicemailSettingsFragment) this);
      }
   }

   @Override
   public Context getContext() {
      // Returns null while detached, unless ContextChecks reports the fix disabled. In that case
      // the wrapper is built on demand and returned.
      if (super.getContext() == null && !this.disableContext) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Fails if the fragment is re-attached to a different activity, because the first wrapper
      // would otherwise be kept.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }
}
