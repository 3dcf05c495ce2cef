/*
 * Hilt-style base for the caller-details fragment. It wraps the fragment's context in a component
 * context wrapper and injects the fragment once through CallerIDDetailsInjector. It also makes
 * layout inflation use a wrapped context. Both onAttach overloads build the wrapper before
 * injecting, and the wrapper and injected flag are kept for the fragment's lifetime.
 */
package app.callerid.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import app.ui.BaseSearchFragment;

public abstract class CallerIDDetailsFragmentBase extends BaseSearchFragment {
   public ContextWrapper contextWrapper;
   public boolean disableGetContextFix;
   public boolean injected = false;

   public CallerIDDetailsFragmentBase(int layout) {
      super(layout);
   }

   /**
    * The wrapper is created at most once, and the fix flag is read at the same moment, so it stays
    * false until then.
    */
   private void ensureWrapper() {
      if(this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public void inject() {
      // The flag is set before injecting, so repeated onAttach calls inject only once.
      if(!this.injected) {
         this.injected = true;
         ((CallerIDDetailsInjector)this.generatedComponent()).injectCallerIDDetails((CallerIDDetails) this);
      }

   }

   public Context getContext() {
      // Before the wrapper exists the flag is false, so a detached fragment yields null. With the
      // fix disabled, the wrapper is returned instead.
      if(super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureWrapper();
      return this.contextWrapper;
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureWrapper();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // An existing wrapper must belong to the activity being attached.
      boolean sameActivity;
      // Example: the first attach to activity A builds a wrapper for A. A later attach to B finds
      // A, not B, so checkState throws IllegalStateException.
      if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureWrapper();
      this.inject();
   }
}
