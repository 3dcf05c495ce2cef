package ui;

import android.content.DialogInterface;

import intrinsics.Intrinsics;
import functions.Function1;
import lambdas.Lambda;
import unit.Unit;

public final class CloseDialogAction extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every dialog; it only dismisses and returns Unit.
     */
    public static final CloseDialogAction instance = new CloseDialogAction();

    public CloseDialogAction() {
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
