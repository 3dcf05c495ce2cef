/*
 * Stateless callback that dismisses the DialogInterface given to it and returns Unit; one static
 * instance is reused by every builder.
 */
package ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Wrong argument types fail this cast, and null fails the check that follows.
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
