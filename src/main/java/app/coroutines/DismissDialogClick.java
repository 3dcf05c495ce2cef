package app.coroutines;

import android.content.DialogInterface;

import app.functions.OneArgFunction;
import app.lambdas.BaseLambda;
import app.runtime.NullChecks;
import app.values.UnitValue;

/**
 * Holds no state, so one shared INSTANCE serves every dialog button that only needs to close the
 * dialog.
 */
public final class DismissDialogClick
extends BaseLambda
implements OneArgFunction {
    public static final DismissDialogClick INSTANCE = new DismissDialogClick();

    public DismissDialogClick() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        DialogInterface dialogInterface = (DialogInterface) object;
        NullChecks.checkParameterNotNull(dialogInterface, "it");
        dialogInterface.dismiss();
        return UnitValue.INSTANCE;
    }
}
