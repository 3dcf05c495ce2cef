package app.ui.search;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

/**
 * Builds the block dialog: a title with the user's name, a fixed message, a block button running
 * BlockUserConfirmAction, and a cancel button that only dismisses.
 */
public final class BlockUserDialogBuilder extends jj.i_2 implements ij.l_2 {
    public final SearchObretiaFragment fragment;
    public final String userName;
    public final String userId;

    /**
     * This takes name before id, while BlockUserConfirmAction takes id before name.
     */
    public BlockUserDialogBuilder(SearchObretiaFragment fragment, String userName, String userId) {
        super(1);
        this.fragment = fragment;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object obj) {
        oc.b_2 alertDialog = (oc.b_2) obj;
        g6.b_2.i(alertDialog, "$this$alertDialog");
        alertDialog.k(this.fragment.getString(R.string.block_title, this.userName));
        alertDialog.a.f = this.fragment.getString(R.string.block_message);

        String string = this.fragment.getString(R.string.menu_block);
        g6.b_2.h(string, "getString(R.string.menu_block)");

        // Arguments are reordered to id, then name, to match that constructor.
        BlockUserConfirmAction alertPlugin = new BlockUserConfirmAction(this.fragment, this.userId, this.userName);

        DialogPositiveListener positiveListener = new DialogPositiveListener(alertPlugin);
        AlertController.AlertParams positiveParams = alertDialog.a;
        positiveParams.i = string;
        positiveParams.j = positiveListener;

        String string2 = this.fragment.getString(R.string.cancel);
        g6.b_2.h(string2, "getString(R.string.cancel)");

        ij.l_2 handleClick = DismissBlockAction.INSTANCE;
        g6.b_2.i(handleClick, "handleClick");



        DialogNegativeListener plugin2 = new DialogNegativeListener(handleClick);


        AlertController.AlertParams params = alertDialog.a;
        params.g = string2;
        params.h = plugin2;
        return yi.n_2.a;
    }
}
