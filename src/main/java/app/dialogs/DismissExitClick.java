package app.dialogs;

import android.content.DialogInterface;

import core.Unit;
import functions.Function1;
import intrinsics.Intrinsics;
import lambda.Lambda;

/**
 * Behaves the same as DismissClick: it dismisses the given dialog and returns Unit. Its single
 * instance is shared.
 */
public final class DismissExitClick extends Lambda implements Function1 {

    public static final DismissExitClick instance;

    @Override
    public Object invoke(Object p1) {

        DialogInterface dialogInterface = (DialogInterface)p1;
        Intrinsics.i(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.a;
    }

    public DismissExitClick() {
        super(1);
    }

    static {
        DismissExitClick dismissExitClick = new DismissExitClick();
        instance = dismissExitClick;
    }

}
