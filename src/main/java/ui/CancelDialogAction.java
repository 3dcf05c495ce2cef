package ui;

import android.content.DialogInterface;

import intrinsics.Intrinsics;
import functions.Function1;
import lambdas.Lambda;
import unit.Unit;

public final class CancelDialogAction extends Lambda implements Function1 {
    /**
     * Stateless singleton for the permission dialog's Cancel button; it only dismisses.
     */
    public static final CancelDialogAction instance = new CancelDialogAction();

    public CancelDialogAction() {
        super(1);
    }

    @Override // functions.Function1
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.i(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
