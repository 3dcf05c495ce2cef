/*
 * No-argument action used as the empty-state button on the blocked-numbers screen. It goes back
 * one destination in the fragment's navigation graph.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigateUpAction extends Lambda<Unit> implements Function0<Unit> {

    public final BlockedFragment fragment;

    public NavigateUpAction(BlockedFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        NavHostFragment.findNavController(fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
