package app.contacts;

import android.content.DialogInterface;

import core.Unit;
import functions.Function1;
import intrinsics.Intrinsics;
import lambda.Lambda;

/**
 * Stateless handler that only dismisses the given dialog. One shared instance is created when the
 * class loads.
 */
public final class DismissDialogClick extends Lambda implements Function1 {
    public static final DismissDialogClick instance;

    public DismissDialogClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        DialogInterface $noName_0 = (DialogInterface) p1;
        Intrinsics.i($noName_0, "it");
        $noName_0.dismiss();
        return Unit.a;
    }

    static {
        DismissDialogClick dismissDialogClick = new DismissDialogClick();
        instance = dismissDialogClick;
    }
}
