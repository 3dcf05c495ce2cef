package app.coroutines;

import androidx.appcompat.app.AlertController;

import app.dialogs.AlertDialogBuilder;
import app.functions.OneArgFunction;
import app.lambdas.BaseLambda;
import app.runtime.NullChecks;
import app.values.UnitValue;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

/**
 * Fills a block-number confirmation dialog. The positive button blocks the call captured with its
 * fragment, and the negative button uses the shared cancel action.
 */
public final class BlockNumberDialog
extends BaseLambda
implements OneArgFunction {
    public final RecentFragment fragment;
    public final RecentCall call;

    public BlockNumberDialog(RecentFragment recentFragment, RecentCall recentCall) {
        super(1);
        this.fragment = recentFragment;
        this.call = recentCall;
    }

    @Override
    public Object invoke(Object object) {
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) object;
        NullChecks.checkParameterNotNull(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitleResource(R.string.block_number);
        String blockText = this.fragment.getString(R.string.menu_block);
        NullChecks.checkExpressionNotNull(blockText, "getString(R.string.menu_block)");
        BlockCallDialogAction blockCallDialogAction = new BlockCallDialogAction(this.fragment, this.call);
        DialogPositiveListener dialogPositiveListener = new DialogPositiveListener(blockCallDialogAction);
        // Both buttons are written straight onto the builder's params. Both reads of
        // alertDialogBuilder.params return the same object, so these writes and the later
        // negative-button writes land together.
        AlertController.AlertParams params = alertDialogBuilder.params;
        params.mPositiveButtonText = blockText;
        params.mPositiveButtonListener = dialogPositiveListener;
        String noText = this.fragment.getString(R.string.no);
        NullChecks.checkExpressionNotNull(noText, "getString(R.string.no)");
        // A shared instance is reused, so this button holds no reference to the fragment or the
        // call.
        CancelDialogAction cancelDialogAction = CancelDialogAction.instance;
        NullChecks.checkParameterNotNull(cancelDialogAction, "handleClick");
        DialogNegativeListener dialogNegativeListener = new DialogNegativeListener(cancelDialogAction);
        AlertController.AlertParams negativeParams = alertDialogBuilder.params;
        negativeParams.mNegativeButtonText = noText;
        negativeParams.mNegativeButtonListener = dialogNegativeListener;
        return UnitValue.INSTANCE;
    }
}
