/*
 * Fills a MaterialAlertDialogBuilder for unblocking one number: a title containing the number, a
 * fixed message, and two buttons. The Unblock button runs BlockedNumberUnblocker through
 * DialogPositiveListener. The Cancel button passes the shared NoOpClickHandler through
 * DialogNegativeListener. It only configures the builder; BlockedNumberClickHandler creates and
 * shows the dialog afterwards.
 */
package app.billing;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.BlockedNumber;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.NoOpClickHandler;

import kotlin.Unit;

public final class UnblockDialogBuilder extends Lambda<Unit> implements Function1<MaterialAlertDialogBuilder, Unit> {

    public final BlockedFragment fragment;
    public final BlockedNumber number;

    public UnblockDialogBuilder(BlockedFragment fragment, BlockedNumber number) {
        super(1);
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public Unit invoke(MaterialAlertDialogBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alertDialog");
        // The number string fills the placeholder in R.string.unblock_title through getString's
        // format arguments.
        builder.setTitle(fragment.getString(R.string.unblock_title, number.getNumber()));
        String message = fragment.getString(R.string.unblock_message_phone);
        builder.setMessage(message);
        String string = fragment.getString(R.string.unblock);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unblock)");
        // A new unblocker is made for each dialog so it captures this fragment and number; nothing
        // is unblocked until the positive button is pressed.
        BlockedNumberUnblocker unblocker = new BlockedNumberUnblocker(fragment, number);
        DialogPositiveListener positiveListener = new DialogPositiveListener(unblocker);
        builder.setPositiveButton(string, positiveListener);
        String string2 = fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");
        // The same singleton handler is reused by every dialog instead of being created per call.
        NoOpClickHandler handleClick = NoOpClickHandler.INSTANCE;
        Intrinsics.checkNotNullParameter(handleClick, "handleClick");
        DialogNegativeListener negativeListener = new DialogNegativeListener(handleClick);
        builder.setNegativeButton(string2, negativeListener);
        return Unit.INSTANCE;
    }
}
