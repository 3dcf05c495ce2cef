/*
 * A shared one-argument function that casts its argument to DialogInterface, dismisses it and
 * returns Unit. ExitRecordingDialog uses its single statically built instance as the cancel-button
 * handler.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissExitClick extends Lambda implements Function1 {

    public static final DismissExitClick instance;

    @Override
    public Object invoke(Object p1) {

        DialogInterface dialogInterface = (DialogInterface)p1;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }

    public DismissExitClick() {
        super(1);
    }

    static {
        DismissExitClick dismissExitClick = new DismissExitClick();
        instance = dismissExitClick;
    }

}
