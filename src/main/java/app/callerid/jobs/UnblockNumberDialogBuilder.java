/*
 * Fills in a Material alert dialog that asks whether to unblock a caller. The title embeds the
 * caller's mobile number and a fixed message follows. An unblock button runs
 * UnblockNumberClickListener, and a no button just dismisses. All text comes from the fragment's
 * string resources, so the fragment must be attached to a context when this runs.
 */
package app.callerid.jobs;


import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import kotlin.Unit;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

public final class UnblockNumberDialogBuilder extends Lambda implements Function1 {
    public final CallerIDDetails callerIDDetails;
    public final ObretiaCallerInfo callerInfo;

    @Override
    public Object invoke(Object o) {
        // The argument must be a MaterialAlertDialogBuilder or the cast throws ClassCastException.
        MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) o;
        // The mobile number fills the format argument of the unblock title string.
        builder.setTitle(this.callerIDDetails.getString(R.string.unblock_title, callerInfo.getMobileNo()));
        String message = this.callerIDDetails.getString(R.string.unblock_message_phone);
        // The message is set on the builder, next to the buttons set below.
        builder.setMessage(message);
        String unblockText = this.callerIDDetails.getString(R.string.unblock);
        // It is given the same fragment and caller, so the click acts on the number shown in the
        // title.
        UnblockNumberClickListener unblockListener = new UnblockNumberClickListener(this.callerIDDetails, callerInfo);
        DialogPositiveListener positiveListener = new DialogPositiveListener(unblockListener);
        builder.setPositiveButton(unblockText, positiveListener);
        String noText = this.callerIDDetails.getString(R.string.no);
        DismissUnblockDialogClickListener dismissListener = DismissUnblockDialogClickListener.INSTANCE;
        DialogNegativeListener negativeListener = new DialogNegativeListener(dismissListener);
        // The same builder, so the positive button settings stay in place.
        builder.setNegativeButton(noText, negativeListener);
        return Unit.INSTANCE;
    }

    public UnblockNumberDialogBuilder(CallerIDDetails details, ObretiaCallerInfo info) {
        super(1);
        callerIDDetails = details;
        callerInfo = info;
    }
}
