/*
 * Zero-argument callback behind DeleteHistoryItem's row. On tap it builds a rounded,
 * non-cancelable dialog on the fragment's activity, lets DeleteHistoryAction fill it for this
 * RecentCall, and shows it at once.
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

public final class DeleteHistoryDialog extends Lambda implements Function0 {
    public final RecentFragment fragment;
    public final RecentCall recentCall;

    public DeleteHistoryDialog(RecentFragment fragment, RecentCall recentCall) {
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
        DeleteHistoryAction deleteHistoryAction = new DeleteHistoryAction(fragment, recentCall);
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        alertDialog.setCancelable(false);
        // The filler must run before create(), because the dialog takes its title, text and
        // buttons from the builder at that point.
        deleteHistoryAction.invoke(alertDialog);
        alertDialog.create().show();
        return Unit.INSTANCE;
    }
}
