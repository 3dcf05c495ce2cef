/*
 * Cancel callback for the block dialog: a stateless singleton that only dismisses the dialog it
 * receives and returns Unit.
 */
package app.ui.search;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissBlockAction extends Lambda implements Function1 {
    public static final DismissBlockAction INSTANCE = new DismissBlockAction();

    public DismissBlockAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        // A null dialog throws here instead of reaching dismiss.
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
