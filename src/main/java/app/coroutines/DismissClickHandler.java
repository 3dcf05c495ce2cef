/*
 * Stateless click handler that only dismisses the dialog it is given; BlockConfirmDialog uses the
 * single static instance for its cancel button.
 */
package app.coroutines;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClickHandler extends Lambda implements Function1 {
    /**
     * Holds no state, so one instance is reused for every dialog.
     */
    public static final DismissClickHandler instance = new DismissClickHandler();

    public DismissClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DialogInterface dialogInterface = (DialogInterface) o;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
