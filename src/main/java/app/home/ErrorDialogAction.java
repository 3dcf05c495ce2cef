package app.home;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.ui.activities.Home;

// error dialog
public final class ErrorDialogAction extends jj.i_2 implements ij.l_2 {

    public final String message;
    public final jj.q_2<String> titleHolder;
    public final jj.q_2<String> textHolder;
    public final Home home;
    public final boolean exitOnClose;

    public ErrorDialogAction(String s, jj.q_2<String> ref1, jj.q_2<String> ref2, Home home, boolean flag) {
        super(1);
        this.message = s;
        this.titleHolder = ref1;
        this.textHolder = ref2;
        this.home = home;
        this.exitOnClose = flag;
    }

    @Override
    public Object invoke(Object object) {

        final oc.b_2 alertDialog = (oc.b_2) object;
        g6.b_2.i(alertDialog, "$this$alertDialog");
        alertDialog.k(this.message);
        // The holders are read once, when the dialog is built, so later changes to them are not
        // shown.
        CharSequence title = this.titleHolder.a;
        alertDialog.a.f = title;

        String text = this.textHolder.a;
        // exitOnClose picks between exiting to settings and retrying for the positive button.
        ExitConfirmAction exitConfirmAction = new ExitConfirmAction(this.exitOnClose, this.home);
        g6.b_2.i(text, "text");
        unnamed.DialogPositiveListener exitPositiveListener = new unnamed.DialogPositiveListener(exitConfirmAction);
        AlertController.AlertParams params = alertDialog.a;
        params.i = text;
        params.j = exitPositiveListener;

        final String text1 = this.home.getString(biz.obretia.fenvelor.R.string.close_obretia);
        g6.b_2.h(text1, "getString(R.string.close_obretia)");
        FinishAppAction finishAppNEgative = new FinishAppAction(this.home);
        unnamed.DialogNegativeListener finishNegativeListener = new unnamed.DialogNegativeListener(finishAppNEgative);
        AlertController.AlertParams params1 = alertDialog.a;
        params1.g = text1;
        params1.h = finishNegativeListener;
        return yi.n_2.a;
    }
}
