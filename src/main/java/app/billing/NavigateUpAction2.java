/*
 * Wraps a fragment in a no-argument Kotlin function that moves its navigation back by one step
 * each time it is invoked.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back-click action for a ObretiaBlockedContactsFragment; always returns Unit.
 */
public final class NavigateUpAction2 extends Lambda implements Function0 {
   public final ObretiaBlockedContactsFragment fragment;

   @Override
   public Object invoke() {
      // findNavController looks up the NavController hosting this fragment. navigateUp reports
      // whether it moved, and that result is dropped.
      NavHostFragment.findNavController(this.fragment).navigateUp();
      return Unit.INSTANCE;
   }

   public NavigateUpAction2(ObretiaBlockedContactsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
