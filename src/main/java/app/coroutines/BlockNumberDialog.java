/*
 * Sets up a Material alert dialog builder, received as the single invoke argument, to confirm
 * blocking the number of one RecentCall from RecentFragment. The positive button runs
 * BlockCallDialogAction for that fragment and call, and the negative button runs the shared
 * CancelDialogAction. Neither action runs until the user taps a button.
 */
package app.coroutines;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

public final class BlockNumberDialog
extends Lambda
implements Function1 {
    public final RecentFragment fragment;
    public final RecentCall call;

    public BlockNumberDialog(RecentFragment recentFragment, RecentCall recentCall) {
        super(1);
        this.fragment = recentFragment;
        this.call = recentCall;
    }

    @Override
    public Object invoke(Object object) {
        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder) object;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        // The title is fixed text, passed as a resource id so the builder resolves it, unlike the
        // button labels, which are fetched as strings first.
        alertDialogBuilder.setTitle(R.string.block_number);
        String blockText = this.fragment.getString(R.string.menu_block);
        Intrinsics.checkNotNullExpressionValue(blockText, "getString(R.string.menu_block)");
        // The block action captures this fragment and call, so each dialog blocks only the call it
        // was built for.
        BlockCallDialogAction blockCallDialogAction = new BlockCallDialogAction(this.fragment, this.call);
        DialogPositiveListener dialogPositiveListener = new DialogPositiveListener(blockCallDialogAction);
        // Both buttons are set on the same builder, so they land on the same dialog.
        alertDialogBuilder.setPositiveButton(blockText, dialogPositiveListener);
        String noText = this.fragment.getString(R.string.no);
        Intrinsics.checkNotNullExpressionValue(noText, "getString(R.string.no)");
        // CancelDialogAction is a single shared instance, so the negative button keeps no
        // per-dialog state.
        CancelDialogAction cancelDialogAction = CancelDialogAction.INSTANCE;
        Intrinsics.checkNotNullParameter(cancelDialogAction, "handleClick");
        DialogNegativeListener dialogNegativeListener = new DialogNegativeListener(cancelDialogAction);
        alertDialogBuilder.setNegativeButton(noText, dialogNegativeListener);
        return Unit.INSTANCE;
    }
}
