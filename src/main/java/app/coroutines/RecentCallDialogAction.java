/*
 * Dialog callback that unblocks the number of an ObretiaRecentCall. It reads the wrapped
 * RecentCall's phone number, asks CallDisplayUtils to unblock it when the fragment still has an
 * activity, and marks the number unblocked in the home view model.
 */
package app.coroutines;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import app.contacts.CallDisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecentCallDialogAction extends Lambda implements Function1 {
    public final ObretiaRecentCall call;
    public final RecentFragment fragment;

    public RecentCallDialogAction(ObretiaRecentCall obretiaRecentCall, RecentFragment recentFragment) {
        super(1);
        this.call = obretiaRecentCall;
        this.fragment = recentFragment;
    }

    public final Object invoke2(DialogInterface dialogInterface) {
        RecentCall recentCall = this.call.getRecentCall();
        if (recentCall != null) {
            String phoneNumber = recentCall.getPhoneNumber();
            // With no RecentCall or no number the callback does nothing and returns Unit.
            if (phoneNumber != null) {
                ObretiaRecentCall obretiaRecentCall = this.call;
                RecentFragment recentFragment = this.fragment;
                FragmentActivity activity = recentFragment.getActivity();
                if (activity != null) {
                    CallDisplayUtils.unblockNumber(activity, phoneNumber);
                }
                // The view model is updated even when the fragment has no activity and
                // unblockNumber was skipped; the number is read again from the wrapped call here.
                recentFragment.getHomeViewModel().updateBlock(obretiaRecentCall.getRecentCall().getPhoneNumber(), false);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unused = invoke2((DialogInterface) obj);
        return Unit.INSTANCE;
    }
}
