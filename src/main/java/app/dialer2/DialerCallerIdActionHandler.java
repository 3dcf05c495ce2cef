/*
 * Two-argument callback that acts on a caller-id entry chosen in the dialer, with the action
 * string deciding what happens. 'OPEN_DETAIL' navigates to the caller-id details destination with
 * the entry attached under the key 'CALLER_INFO'. 'call_now' calls its mobile number through the
 * shared call helper. Any other action does nothing, and the result is always Unit.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.contacts.CallDisplayUtils;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

public final class DialerCallerIdActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final DialerFragment fragment;

    public DialerCallerIdActionHandler(DialerFragment fragment) {
        // Arity 2 matches the two values invoke takes.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object callerid, Object action) {
        ObretiaCallerInfo callerid2 = (ObretiaCallerInfo) callerid;
        String action2 = (String) action;
        // A null entry or action throws here, before any navigation or call.
        Intrinsics.checkNotNullParameter(callerid2, "callerid");
        Intrinsics.checkNotNullParameter(action2, "action");
        if (Intrinsics.areEqual(action2, "OPEN_DETAIL")) {
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CALLER_INFO", callerid2);
            navController.navigate(R.id.navigation_callerid_details, bundle, null);
        } else if (Intrinsics.areEqual(action2, "call_now")) {
            FragmentActivity it = this.fragment.getActivity();
            // Skipped when the fragment has no activity, such as after it is detached.
            if (it != null) {
                FragmentActivity activity = it;
                CallDisplayUtils.callNumber(activity, callerid2.getMobileNo());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
