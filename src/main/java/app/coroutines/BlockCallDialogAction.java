/*
 * Dialog callback that blocks the number of a recent call. invoke casts its argument to
 * DialogInterface and runs invoke2, which asks CallDisplayUtils to block the number through the
 * fragment's activity. Only when that call reports success does it record the block in the home
 * view model.
 */
package app.coroutines;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import app.contacts.CallDisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockCallDialogAction extends Lambda implements Function1 {
    public final RecentFragment fragment;
    public final RecentCall call;

    public BlockCallDialogAction(RecentFragment recentFragment, RecentCall recentCall) {
        super(1);
        this.fragment = recentFragment;
        this.call = recentCall;
    }

    public final Object invoke2(DialogInterface dialogInterface) {
        // z stays false when the fragment has no activity or blockNumber returns false, so the
        // view model is marked blocked only after a successful block.
        boolean z = false;
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null && CallDisplayUtils.blockNumber(activity, this.call.getPhoneNumber())) {
            z = true;
        }
        if (z) {
            this.fragment.getHomeViewModel().updateBlock(this.call.getPhoneNumber(), true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Unit from invoke2 is discarded; callers always receive Unit.INSTANCE.
        Object unused = invoke2((DialogInterface) obj);
        return Unit.INSTANCE;
    }
}
