package app.home;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.Home;

// app exit method
public final class FinishAppAction extends jj.i_2 implements ij.l_2 {

    public final Home home;

    public FinishAppAction(Home home) {
        super(1);
        this.home = home;
    }

    @Override
    public Object invoke(Object it) {
        g6.b_2.i((DialogInterface) it, "it");
        // This closes the activity and the ones below it in the task, not just the dialog.
        this.home.finishAffinity();
        return yi.n_2.a;
    }
}
