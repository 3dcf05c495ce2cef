/*
 * Hilt base for the BuyAdfree fragment. On the first attach it wraps the host context in a
 * component-aware ContextWrapper, caches it, and injects the fragment once through
 * BuyAdfreeInjector. getContext and the layout inflater hand out that wrapper, so views and
 * lookups see the fragment's component. The injected flag keeps a second attach from injecting
 * twice.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;

import app.ui.BaseSearchFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBuyAdfreeFragment extends BaseSearchFragment {
   public ContextWrapper componentContext;
   public boolean disableContext;
   public boolean injected = false;

   public HiltBuyAdfreeFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         // The wrapper is created once and then reused. disableContext is read from the base
         // context at the same moment and later decides what getContext returns while detached.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((BuyAdfreeInjector) generatedComponent()).inject((BuyAdfree) this);
      }
   }

   @Override
   public Context getContext() {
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
      // A wrapper left from an earlier attach must belong to this same activity. Otherwise the
      // check fails with the quoted message instead of keeping a stale context.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }
}
