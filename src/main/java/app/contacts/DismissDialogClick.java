/*
 * A shared one-argument function that dismisses the DialogInterface it receives and returns Unit.
 * The static initialiser builds the single instance once, so callers reuse it.
 */
package app.contacts;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogClick extends Lambda implements Function1 {
    public static final DismissDialogClick instance;

    public DismissDialogClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException if the argument is not a DialogInterface.
        DialogInterface $noName_0 = (DialogInterface) p1;
        Intrinsics.checkNotNullParameter($noName_0, "it");
        $noName_0.dismiss();
        return Unit.INSTANCE;
    }

    static {
        DismissDialogClick dismissDialogClick = new DismissDialogClick();
        instance = dismissDialogClick;
    }
}
