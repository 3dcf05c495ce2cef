package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.CallerRowBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Triggers the floating button held in the binding's txtTitle field. callOnClick runs only its
 * attached listener, with no click sound or accessibility event.
 */
public final class RecentFabClickAction extends Lambda implements Function0 {
    public final RecentFragment fragment;

    public RecentFabClickAction(RecentFragment recentFragment) {
        super(0);
        this.fragment = recentFragment;
    }

    @Override
    public final Object invoke() {
        CallerRowBinding callerRowBinding = this.fragment.binding;
        ((FloatingActionButton) callerRowBinding.subtitleText).callOnClick();
        return Unit.INSTANCE;
    }
}
