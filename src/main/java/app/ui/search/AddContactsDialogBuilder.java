package app.ui.search;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;

/**
 * Fills the add-contacts dialog: a title containing the number, an option list routed to
 * ObretiaOptionsClickListener, and a cancel button that only dismisses.
 */
public final class AddContactsDialogBuilder extends jj.i_2 implements ij.l_2 {
    public final Obretia obretia;
    public final SearchObretiaFragment fragment;

    public AddContactsDialogBuilder(SearchObretiaFragment f, Obretia ct) {
        super(1);
        this.fragment = f;
        this.obretia = ct;
    }

    @Override
    public Object invoke(Object obj) {
        oc.b_2 alertDialog = (oc.b_2) obj;
        g6.b_2.i(alertDialog, "$this$alertDialog");
        alertDialog.k(this.fragment.getString(R.string.add_contacts_title, this.obretia.getObretiaNumber()));
        alertDialog.h(R.array.add_contacts_option, new ObretiaOptionsClickListener(this.fragment, this.obretia));

        String string = this.fragment.getString(R.string.cancel);
        g6.b_2.h(string, "getString(R.string.cancel)");

        ij.l_2 handleClick = DismissDialogAction.INSTANCE;
        g6.b_2.i(handleClick, "handleClick");

        DialogNegativeListener plugin = new DialogNegativeListener(handleClick);

        // The cancel text and its listener are written straight onto the dialog's alert params.
        AlertController.AlertParams params = alertDialog.a;
        params.g = string;
        params.h = plugin;
        return yi.n_2.a;
    }
}
