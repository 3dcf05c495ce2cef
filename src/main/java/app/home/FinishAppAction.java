/*
 * Dialog button handler that finishes Home and the activities below it in the same task through
 * finishAffinity.
 */
package app.home;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.Home;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// app exit method
public final class FinishAppAction extends Lambda implements Function1 {

    public final Home home;

    public FinishAppAction(Home home) {
        super(1);
        this.home = home;
    }

    @Override
    public Object invoke(Object it) {
        // The argument is only cast and null-checked; a non-dialog argument fails with
        // ClassCastException.
        Intrinsics.checkNotNullParameter((DialogInterface) it, "it");
        this.home.finishAffinity();
        return Unit.INSTANCE;
    }
}
