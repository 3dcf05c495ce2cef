/*
 * Zero-argument callback that UnblockItem sets on its row. On tap it builds a rounded
 * MaterialAlertDialogBuilder on the fragment's activity, lets RecentCallUnblockDialog fill it from
 * the ObretiaRecentCall, then creates and shows the dialog; all text and buttons come from that
 * filler.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlockDialog extends Lambda implements Function0 {
    public final RecentFragment fragment;
    public final ObretiaRecentCall obretiaCall;

    public BlockDialog(RecentFragment fragment, ObretiaRecentCall obretiaCall) {
        super(0);
        this.fragment = fragment;
        this.obretiaCall = obretiaCall;
    }

    @Override
    public Object invoke() {
        RecentFragment fragment = this.fragment;
        ObretiaRecentCall obretiaCall = this.obretiaCall;
        int i = RecentFragment.DEFAULT_FLAG;
        // Throws if the fragment is no longer attached when the row is tapped.
        FragmentActivity context = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        RecentCallUnblockDialog recentCallUnblockDialog = new RecentCallUnblockDialog(fragment, obretiaCall);
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        // Back press and outside taps won't close it; only the buttons the filler sets can.
        alertDialog.setCancelable(false);
        recentCallUnblockDialog.invoke(alertDialog);
        alertDialog.create().show();
        return Unit.INSTANCE;
    }
}
