/*
 * Confirms an unblock: it asks the caller-display utilities to unblock the caller's mobile number
 * through the fragment's activity, then refreshes the fragment's block state.
 */
package app.callerid.jobs;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import kotlin.Unit;
import app.contacts.CallDisplayUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnblockNumberClickListener extends Lambda implements Function1 {
    public final CallerIDDetails callerIDDetails;
    public final ObretiaCallerInfo callerInfo;

    // Unblocks the caller's number and refreshes the details screen.
    @Override
    public Object invoke(Object o) {
        FragmentActivity activity = callerIDDetails.getActivity();
        if (activity != null) {
            CallDisplayUtils.unblockNumber(activity, callerInfo.getMobileNo());
        }
        // This runs whether or not the activity was present, and the unblock result is not read.
        // The block action, by contrast, refreshes only on success.
        callerIDDetails.refreshBlockStatus(callerInfo);
        return Unit.INSTANCE;
    }

    public UnblockNumberClickListener(CallerIDDetails details, ObretiaCallerInfo info) {
        super(1);
        callerIDDetails = details;
        callerInfo = info;
    }
}
