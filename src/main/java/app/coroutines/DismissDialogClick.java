/*
 * A stateless click handler that closes whichever dialog it is given and returns Unit; other
 * dialogs share it through INSTANCE.
 */
package app.coroutines;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DismissDialogClick
extends Lambda
implements Function1 {
    public static final DismissDialogClick INSTANCE = new DismissDialogClick();

    public DismissDialogClick() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        DialogInterface dialogInterface = (DialogInterface) object;
        // A null dialog fails here with an exception before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
