/*
 * Confirms a block: it asks the caller-display utilities to block the caller's mobile number
 * through the fragment's activity. It refreshes the fragment's block state only when that call
 * reports success.
 */
package app.callerid.jobs;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import kotlin.Unit;
import app.contacts.CallDisplayUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockNumberClickListener extends Lambda implements Function1 {
    public final CallerIDDetails callerIDDetails;
    public final ObretiaCallerInfo callerInfo;

    // Blocks the caller's number and refreshes the details screen when blocking succeeded.
    @Override
    public Object invoke(Object o) {
        // Null once the fragment is detached, and then nothing is blocked or refreshed.
        FragmentActivity activity = callerIDDetails.getActivity();
        if (activity != null && CallDisplayUtils.blockNumber(activity, callerInfo.getMobileNo())) {
            callerIDDetails.refreshBlockStatus(callerInfo);
        }
        return Unit.INSTANCE;
    }

    public BlockNumberClickListener(CallerIDDetails details, ObretiaCallerInfo info) {
        super(1);
        callerIDDetails = details;
        callerInfo = info;
    }
}
