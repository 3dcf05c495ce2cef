package app.coroutines;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless handler that only dismisses the dialog. DeleteObretiaDialog uses it for its
 * cancel button.
 */
public final class CancelClickHandler extends Lambda implements Function1 {
    public static final CancelClickHandler instance = new CancelClickHandler();

    public CancelClickHandler() {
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
