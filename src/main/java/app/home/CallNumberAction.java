package app.home;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.Home;

import common.AnalyticsLogger;
import app.contacts.CallDisplayUtils;

// copied number dialog's call handler
public final class CallNumberAction extends jj.i_2 implements ij.l_2 {

    public final Home home;
    public final String phoneNumber;

    public CallNumberAction(Home home, String phoneNumber) {
        super(1);
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object invoke(Object it) {
        g6.b_2.i((DialogInterface) it, "it");
        AnalyticsLogger.INSTANCE.logEvent("CID_PROMPT_CALL");
        CallDisplayUtils.callNumber(this.home, this.phoneNumber);
        return yi.n_2.a;
    }
}
