/*
 * A shared one-argument function that casts its argument to DialogInterface, dismisses it and
 * returns Unit. RetryRecordingDialog uses its single statically built instance as the
 * cancel-button handler.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClick extends Lambda implements Function1 {

    public static final DismissClick instance;

    @Override
    public Object invoke(Object p1) {

        DialogInterface dialogInterface = (DialogInterface)p1;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }

    public DismissClick() {
        super(1);
    }

    static {
        DismissClick dismissClick = new DismissClick();
        instance = dismissClick;
    }

}
