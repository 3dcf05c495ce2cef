/*
 * Zero-argument callback that BlockItem sets on its row. On tap it builds a rounded
 * MaterialAlertDialogBuilder on the fragment's activity, lets BlockNumberDialog fill it for this
 * RecentCall, then creates and shows the dialog; all text and buttons come from that filler.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnblockDialog extends Lambda implements Function0 {
    public final RecentFragment fragment;
    public final RecentCall recentCall;

    public UnblockDialog(RecentFragment fragment, RecentCall recentCall) {
        super(0);
        this.fragment = fragment;
        this.recentCall = recentCall;
    }

    @Override
    public Object invoke() {
        RecentFragment fragment = this.fragment;
        RecentCall recentCall = this.recentCall;
        int i = RecentFragment.DEFAULT_FLAG;
        // Throws if the fragment is detached by the time the row is tapped.
        FragmentActivity context = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        BlockNumberDialog blockDialog = new BlockNumberDialog(fragment, recentCall);
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        // Only the filler's buttons can close the dialog; back press and outside taps are ignored.
        alertDialog.setCancelable(false);
        blockDialog.invoke(alertDialog);
        alertDialog.create().show();
        return Unit.INSTANCE;
    }
}
