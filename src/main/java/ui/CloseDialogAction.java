/*
 * Stateless one-argument callback that dismisses the DialogInterface it is handed and returns
 * Unit, shared through one static instance.
 */
package ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CloseDialogAction extends Lambda implements Function1 {
    public static final CloseDialogAction instance = new CloseDialogAction();

    public CloseDialogAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // An argument of another type fails this cast; a null one fails the check on the next
        // line.
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
