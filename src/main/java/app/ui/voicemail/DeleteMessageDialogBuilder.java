/*
 * Fills an AlertDialog.Builder for deleting one pending message: a title, a description, a delete
 * button and a cancel button, each labelled from string resources. The delete button is wired to a
 * DeleteMessageClickListener for the same fragment and message, and the cancel button to the
 * shared DismissDialogAction, each passed through its dialog listener wrapper.
 */
package app.ui.voicemail;

import androidx.appcompat.app.AlertDialog;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.PendingVMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.UnsentMessageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

public final class DeleteMessageDialogBuilder extends Lambda<Unit> implements Function1<AlertDialog.Builder, Unit> {
    public final UnsentMessageFragment fragment;
    public final PendingVMessage message;

    public DeleteMessageDialogBuilder(UnsentMessageFragment fragment, PendingVMessage message) {
        super(1);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public Unit invoke(AlertDialog.Builder dialogBuilder) {
        // The builder arrives as the receiver of the alert-dialog block, which is why the checked
        // name is the receiver name.
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$alertDialog");
        dialogBuilder
                .setTitle(
                        this.fragment.getString(
                                R.string.delete_message));
        String str = this.fragment.getString(R.string.delete_msg_desc);
        dialogBuilder.setMessage(str);
        String str2 = this.fragment.getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.delete)");
        // Confirming deletes the pending message
        dialogBuilder.setPositiveButton(str2, new DialogPositiveListener(
                new DeleteMessageClickListener(this.fragment, this.message)));
        String str3 = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(str3, "getString(R.string.cancel)");
        // Cancel only dismisses the dialog, so the single stateless DismissDialogAction instance
        // is reused for every dialog.
        dialogBuilder.setNegativeButton(str3, new DialogNegativeListener(DismissDialogAction.INSTANCE));
        return Unit.INSTANCE;
    }
}
