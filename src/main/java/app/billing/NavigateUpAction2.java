package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import ij.BackClickAction;
import jj.Lambda;
import yi.Unit;

/**
 * Back-click action for a ObretiaBlockedContactsFragment; always returns Unit.
 */
public final class NavigateUpAction2 extends Lambda implements BackClickAction {
   public final ObretiaBlockedContactsFragment fragment;

   @Override
   public Object invoke() {
      androidx.activity.j_2.e(this.fragment).n();
      return Unit.INSTANCE;
   }

   public NavigateUpAction2(ObretiaBlockedContactsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
