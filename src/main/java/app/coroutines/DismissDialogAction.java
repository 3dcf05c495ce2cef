/*
 * Stateless dialog callback, shared as one INSTANCE, that dismisses the DialogInterface passed to
 * it and returns Unit.
 */
package app.coroutines;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    public final Object invoke2(DialogInterface dialogInterface) {
        // The argument is used without a null check, and invoke's cast makes any non-dialog
        // argument fail with ClassCastException.
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unused = invoke2((DialogInterface) obj);
        return Unit.INSTANCE;
    }
}
