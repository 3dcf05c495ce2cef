package ui;

import android.content.DialogInterface;

import intrinsics.Intrinsics;
import functions.Function1;
import lambdas.Lambda;
import unit.Unit;

public final class DismissDialogAction extends Lambda implements Function1 {
    /**
     * Stateless singleton used as the video-quality Cancel action; it only dismisses.
     */
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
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
