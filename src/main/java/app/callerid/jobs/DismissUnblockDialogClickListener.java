/*
 * Dismisses the dialog passed to it and serves as the unblock dialog's no button action. A
 * non-DialogInterface argument fails the cast. It keeps no state, so the one shared INSTANCE
 * serves every dialog.
 */
package app.callerid.jobs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissUnblockDialogClickListener extends Lambda implements Function1 {
    public static final DismissUnblockDialogClickListener INSTANCE = new DismissUnblockDialogClickListener();

    @Override
    public Object invoke(Object o) {
        DialogInterface dialog = (DialogInterface) o;
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissUnblockDialogClickListener() {
        super(1);
    }
}
