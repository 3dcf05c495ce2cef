/*
 * Fills the confirmation dialog ObretiaMenuItemListener shows before blocking an entry's number.
 * The title formats userName into block_title, the message is the fixed block_message, the
 * menu_block button leads to BlockConfirmListener, and cancel only dismisses through the shared
 * DismissClickHandler. The caller builds it only for a non-empty number and keeps it
 * non-cancelable.
 */
package app.coroutines;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlockConfirmDialog extends Lambda implements Function1 {
    public final ObretiaFragment fragment;
    public final String userName;
    public final String number;

    public BlockConfirmDialog(ObretiaFragment fragment, String userName, String number) {
        super(1);
        this.fragment = fragment;
        this.userName = userName;
        this.number = number;
    }

    @Override
    public Object invoke(Object o) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) o;
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        // A null userName is formatted as the text null rather than throwing.
        alertDialog.setTitle(fragment.getString(R.string.block_title, userName));
        alertDialog.setMessage(fragment.getString(R.string.block_message));
        String blockText = fragment.getString(R.string.menu_block);
        Intrinsics.checkNotNullExpressionValue(blockText, "getString(R.string.menu_block)");
        // BlockConfirmListener takes fragment, number, userName, a different order from this
        // class's constructor; swapping the two strings would pass the name where the number is
        // expected.
        alertDialog.setPositiveButton(
                blockText,
                new DialogPositiveListener(new BlockConfirmListener(fragment, number, userName))
        );
        String cancelText = fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
        DismissClickHandler cancelAction = DismissClickHandler.instance;
        Intrinsics.checkNotNullParameter(cancelAction, "handleClick");
        alertDialog.setNegativeButton(
                cancelText,
                new DialogNegativeListener(cancelAction)
        );
        return Unit.INSTANCE;
    }
}
