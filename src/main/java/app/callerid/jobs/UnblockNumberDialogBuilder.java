package app.callerid.jobs;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import common.Unit;
import dialogs.AlertDialogBuilder;
import functions.Function1;
import runtime.Lambda;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

/**
 * Fills in the unblock confirmation dialog: a title holding the number, a message, an unblock
 * button and a no button that only dismisses.
 */
public final class UnblockNumberDialogBuilder extends Lambda implements Function1 {
    public final CallerIDDetails callerIDDetails;
    public final ObretiaCallerInfo callerInfo;

    @Override
    public Object invoke(Object o) {
        AlertDialogBuilder builder = (AlertDialogBuilder) o;
        // The caller's mobile number is passed as the format argument of the unblock_title string.
        builder.setTitle(this.callerIDDetails.getString(R.string.unblock_title, callerInfo.getMobileNo()));
        String message = this.callerIDDetails.getString(R.string.unblock_message_phone);
        // The message is written straight into alertParams, next to the button fields set below.
        builder.alertParams.mMessage = message;
        String unblockText = this.callerIDDetails.getString(R.string.unblock);
        // A new listener is made on each call, so it carries this dialog's caller info.
        UnblockNumberClickListener unblockListener = new UnblockNumberClickListener(this.callerIDDetails, callerInfo);
        DialogPositiveListener positiveListener = new DialogPositiveListener(unblockListener);
        AlertController.AlertParams params = builder.alertParams;
        params.mPositiveButtonText = unblockText;
        params.mPositiveButtonListener = positiveListener;
        String noText = this.callerIDDetails.getString(R.string.no);
        DismissUnblockDialogClickListener dismissListener = DismissUnblockDialogClickListener.INSTANCE;
        DialogNegativeListener negativeListener = new DialogNegativeListener(dismissListener);
        // This is the same alertParams object, so the positive button settings stay in place.
        AlertController.AlertParams negativeParams = builder.alertParams;
        negativeParams.mNegativeButtonText = noText;
        negativeParams.mNegativeButtonListener = negativeListener;
        return Unit.INSTANCE;
    }

    public UnblockNumberDialogBuilder(CallerIDDetails details, ObretiaCallerInfo info) {
        super(1);
        callerIDDetails = details;
        callerInfo = info;
    }
}
