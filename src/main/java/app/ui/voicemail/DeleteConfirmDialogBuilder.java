/*
 * Fills a Material alert dialog builder with delete-confirmation text and two buttons for one
 * voicemail message, as a one-argument Kotlin function that takes the builder. The Delete button
 * is tied to a DeleteMessageAction that holds the same fragment and message, and the Cancel button
 * to the shared DismissDialogAction2.
 */
package app.ui.voicemail;


import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;

/**
 * Fills an MaterialAlertDialogBuilder for deleting one message. It only sets texts and buttons; creating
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
        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder) obj;
        // The builder arrives as the function's receiver, and a null argument fails here before
        // any text is set.
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        // getString reads from the fragment's resources, so the fragment has to be attached to a
        // context when this runs.
        alertDialogBuilder.setTitle(this.fragment.getString(R.string.delete_message));
        String string = this.fragment.getString(R.string.delete_msg_desc);
        alertDialogBuilder.setMessage(string);
        String string2 = this.fragment.getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete)");
        // A new action is made for each dialog, so the button deletes exactly the message this
        // builder was created for.
        DeleteMessageAction deleteMessageAction = new DeleteMessageAction(this.fragment, this.message);
        DialogPositiveListener positiveListener = new DialogPositiveListener(deleteMessageAction);
        alertDialogBuilder.setPositiveButton(string2, positiveListener);
        String string3 = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
        // The dismiss action keeps no state, so one shared instance serves every dialog.
        DismissDialogAction2 dismissDialogAction2 = DismissDialogAction2.INSTANCE;
        Intrinsics.checkNotNullParameter(dismissDialogAction2, "handleClick");
        DialogNegativeListener negativeListener = new DialogNegativeListener(dismissDialogAction2);
        alertDialogBuilder.setNegativeButton(string3, negativeListener);
        return Unit.INSTANCE;
    }
}
