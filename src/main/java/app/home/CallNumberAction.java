/*
 * Dialog button handler that, given the clicked DialogInterface, logs a CID_PROMPT_CALL event and
 * then calls the stored number from the stored Home activity. It returns Unit so it can act as a
 * Kotlin one-argument function.
 */
package app.home;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.Home;

import app.prefs.AppHelper;
import app.contacts.CallDisplayUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// copied number dialog's call handler
public final class CallNumberAction extends Lambda implements Function1 {

    public final Home home;
    public final String phoneNumber;

    public CallNumberAction(Home home, String phoneNumber) {
        // Arity 1: the function takes exactly one argument, the dialog.
        super(1);
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((DialogInterface) it, "it");
        AppHelper.INSTANCE.logEvent("CID_PROMPT_CALL");
        CallDisplayUtils.callNumber(this.home, this.phoneNumber);
        return Unit.INSTANCE;
    }
}
