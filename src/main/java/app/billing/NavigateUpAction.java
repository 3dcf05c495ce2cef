package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;

import ij.Function0;

import jj.Lambda;

import yi.Unit;

/**
 * Empty-state action for BlockedFragment; holds the fragment it acts on.
 */
public final class NavigateUpAction extends Lambda implements Function0<Unit> {

    public final BlockedFragment fragment;

    public NavigateUpAction(BlockedFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        androidx.activity.j_2.e(fragment).n();
        return Unit.INSTANCE;
    }
}
