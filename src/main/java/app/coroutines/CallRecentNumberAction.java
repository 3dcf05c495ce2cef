/*
 * Holds the fragment and both call records until invoked. When invoked, it reads the number from
 * the RecentCall and the name from the ObretiaRecentCall, then hands both to the add-contact
 * dialog. It returns Unit so it can be used as a Kotlin Function0.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import app.contacts.CallDisplayUtils;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Offers to add a recent caller as a contact, using the obretia name for the number.
 */
public final class CallRecentNumberAction extends Lambda implements Function0 {

    public final RecentFragment fragment;
    public final RecentCall recentCall;
    public final ObretiaRecentCall obretiaRecentCall;

    public CallRecentNumberAction(final RecentFragment fragment, final RecentCall recentCall, final ObretiaRecentCall obretiaRecentCall) {
        super(0);
        this.fragment = fragment;
        this.recentCall = recentCall;
        this.obretiaRecentCall = obretiaRecentCall;
    }

    @Override
    public Object invoke() {
        final FragmentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached from its activity. In that case
        // no dialog is shown, but Unit is still returned, so the caller sees no error.
        if (activity != null) {
            CallDisplayUtils.showAddContactDialog(activity, this.recentCall.getPhoneNumber(), this.obretiaRecentCall.getName(false));
        }
        return Unit.INSTANCE;
    }
}
