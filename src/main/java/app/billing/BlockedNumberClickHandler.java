/*
 * Handles a tap on a blocked number by showing a Material confirmation dialog for that number.
 * UnblockDialogBuilder fills in the dialog's title, message and buttons before it is created and
 * shown.
 */
package app.billing;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;


import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.BlockedNumber;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class BlockedNumberClickHandler extends Lambda<Unit> implements Function1<BlockedNumber, Unit> {

    public final BlockedFragment fragment;

    public BlockedNumberClickHandler(BlockedFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(BlockedNumber blockedNumber) {
        Intrinsics.checkNotNullParameter(blockedNumber, "it");
        BlockedFragment fragment = this.fragment;
        // requireContext throws if the fragment is detached, so a tap that arrives after detach
        // fails here instead of opening a dialog.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        UnblockDialogBuilder builder = new UnblockDialogBuilder(fragment, blockedNumber);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the buttons added by the builder do.
        alertDialogBuilder.setCancelable(false);
        builder.invoke(alertDialogBuilder);
        alertDialogBuilder.create().show();
        return Unit.INSTANCE;
    }
}
