package app.home;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.ui.activities.Home;

// copied number dialog
public final class NumberOptionsDialogAction extends jj.i_2 implements ij.l_2 {

    public final Home home;
    public final String phoneNumber;

    public NumberOptionsDialogAction(Home home, String phoneNumber) {
        super(1);
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object invoke(Object object) {

        final oc.b_2 alertDialog = (oc.b_2) object;
        g6.b_2.i(alertDialog, "$this$alertDialog");
        alertDialog.a.k = true;
        // The message shows the copied number through the number_copied string.
        alertDialog.k(this.home.getString(biz.obretia.fenvelor.R.string.number_copied, this.phoneNumber));

        final String callText = this.home.getString(biz.obretia.fenvelor.R.string.call);
        g6.b_2.h(callText, "getString(R.string.call)");

        CallNumberAction callAction = new CallNumberAction(this.home, this.phoneNumber);
        unnamed.DialogPositiveListener callListener = new unnamed.DialogPositiveListener(callAction);
        AlertController.AlertParams params = alertDialog.a;
        // Call uses the positive button fields, i for the text and j for the listener.
        params.i = callText;
        params.j = callListener;
        String searchText = this.home.getString(biz.obretia.fenvelor.R.string.search);

        g6.b_2.h(searchText, "getString(R.string.search)");
        SearchUserAction searchAction = new SearchUserAction(this.home, this.phoneNumber);
        unnamed.DialogNegativeListener searchListener = new unnamed.DialogNegativeListener(searchAction);
        AlertController.AlertParams params1 = alertDialog.a;
        // Search uses the negative button fields, g for the text and h for the listener.
        params1.g = searchText;
        params1.h = searchListener;

        Home home = this.home;
        String phone = this.phoneNumber;
        CopyNumberDismissListener dismissListener = new CopyNumberDismissListener(home, phone);
        // Set on the same params, so the number is saved however the dialog closes.
        params1.l = dismissListener;
        return yi.n_2.a;
    }
}
