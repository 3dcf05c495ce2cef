package app.billing;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.BlockedNumber;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;

import ij.Function1;

import jj.Lambda;

import g6.Intrinsics;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.NoOpClickHandler;

import yi.Unit;

/**
 * Fills the unblock dialog: title with the number, phone message, an Unblock button and a Cancel
 * button.
 */
public final class UnblockDialogBuilder extends Lambda implements Function1<oc.b_2, Unit> {

    public final BlockedFragment fragment;
    public final BlockedNumber number;

    public UnblockDialogBuilder(BlockedFragment fragment, BlockedNumber number) {
        super(1);
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public Unit invoke(oc.b_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alertDialog");
        // The blocked number is formatted into the title string.
        builder.k(fragment.getString(R.string.unblock_title, number.getNumber()));
        String message = fragment.getString(R.string.unblock_message_phone);
        builder.a.f = message;
        String string = fragment.getString(R.string.unblock);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unblock)");
        BlockedNumberUnblocker unblocker = new BlockedNumberUnblocker(fragment, number);
        // Unblock runs BlockedNumberUnblocker for this fragment and number, which dismisses the
        // dialog itself.
        DialogPositiveListener positiveListener = new DialogPositiveListener(unblocker);
        AlertController.b_2 params = builder.a;
        params.i = string;
        params.j = positiveListener;
        String string2 = fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");
        // Cancel is wired to NoOpClickHandler.INSTANCE through DialogNegativeListener; it does not
        // unblock.
        NoOpClickHandler handleClick = NoOpClickHandler.INSTANCE;
        Intrinsics.checkNotNullParameter(handleClick, "handleClick");
        DialogNegativeListener negativeListener = new DialogNegativeListener(handleClick);
        AlertController.b_2 params2 = builder.a;
        params2.g = string2;
        params2.h = negativeListener;
        return Unit.INSTANCE;
    }
}
