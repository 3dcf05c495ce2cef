package app.ui.voicemail;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import g6.Intrinsics;
import ij.Function1;
import jj.Lambda;
import oc.AlertDialogBuilder;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import yi.Unit;

/**
 * Fills an AlertDialogBuilder for deleting one message. It only sets texts and buttons; creating
 * and showing the dialog stay with the caller.
 */
public final class DeleteConfirmDialogBuilder extends Lambda implements Function1 {
    public final VoicemailMessagesFragment fragment;
    public final VoiceMessage message;

    public DeleteConfirmDialogBuilder(VoicemailMessagesFragment voicemailMessagesFragment, VoiceMessage voiceMessage) {
        super(1);
        this.fragment = voicemailMessagesFragment;
        this.message = voiceMessage;
    }

    @Override // ij.Function1
    public Object invoke(Object obj) {
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
        Intrinsics.i(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.k(this.fragment.getString(R.string.delete_message));
        String string = this.fragment.getString(R.string.delete_msg_desc);
        alertDialogBuilder.a.f = string;
        String string2 = this.fragment.getString(R.string.delete);
        Intrinsics.h(string2, "getString(R.string.delete)");
        // A new DeleteMessageAction per dialog ties the confirm button to this message. It is
        // stored in the params together with the delete label.
        DeleteMessageAction deleteMessageAction = new DeleteMessageAction(this.fragment, this.message);
        DialogPositiveListener positiveListener = new DialogPositiveListener(deleteMessageAction);
        AlertController.AlertParams params = alertDialogBuilder.a;
        params.i = string2;
        params.j = positiveListener;
        String string3 = this.fragment.getString(R.string.cancel);
        Intrinsics.h(string3, "getString(R.string.cancel)");
        // Cancel reuses the shared INSTANCE, which only dismisses, so nothing is deleted on that
        // path.
        DismissDialogAction2 dismissDialogAction2 = DismissDialogAction2.INSTANCE;
        Intrinsics.i(dismissDialogAction2, "handleClick");
        DialogNegativeListener negativeListener = new DialogNegativeListener(dismissDialogAction2);
        AlertController.AlertParams params2 = alertDialogBuilder.a;
        params2.g = string3;
        params2.h = negativeListener;
        return Unit.a;
    }
}
