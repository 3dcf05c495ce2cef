package app.ui.search;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

/**
 * Builds the delete dialog. The title and message both name the obretia owner; delete runs
 * DeleteObretiaConfirmAction, and cancel only dismisses.
 */
public final class DeleteObretiaDialogBuilder extends jj.i_2 implements ij.l_2 {
    public final SearchObretiaFragment fragment;
    public final Obretia obretia;

    public DeleteObretiaDialogBuilder(SearchObretiaFragment fragment, Obretia obretia) {
        super(1);
        this.fragment = fragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object obj) {
        oc.b_2 alertDialog = (oc.b_2) obj;
        g6.b_2.i(alertDialog, "$this$alertDialog");


        alertDialog.k(this.fragment.getString(R.string.delete_by, this.obretia.getObretiaUserName()));
        alertDialog.a.f = this.fragment.getString(R.string.delete_by_desc, this.obretia.getObretiaUserName());

        String string = this.fragment.getString(R.string.menu_delete);
        g6.b_2.h(string, "getString(R.string.menu_delete)");


        // The confirm action holds the same obretia object shown in the title, so the deletion
        // targets that entry.
        DeleteObretiaConfirmAction plugin = new DeleteObretiaConfirmAction(this.fragment, this.obretia);
        DialogPositiveListener positiveListener = new DialogPositiveListener(plugin);

        AlertController.AlertParams positiveParams = alertDialog.a;
        positiveParams.i = string;
        positiveParams.j = positiveListener;


        String string2 = this.fragment.getString(R.string.cancel);
        g6.b_2.h(string2, "getString(R.string.cancel)");

        // This is a shared stateless instance; cancel only dismisses and does nothing else.
        ij.l_2 handleClick = DismissDeleteAction.INSTANCE;
        g6.b_2.i(handleClick, "handleClick");

        DialogNegativeListener plugin2 = new DialogNegativeListener(handleClick);
        AlertController.AlertParams params = alertDialog.a;
        params.g = string2;
        params.h = plugin2;

        return yi.n_2.a;
    }
}
