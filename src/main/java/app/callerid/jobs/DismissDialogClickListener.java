/*
 * Kotlin one-argument action that dismisses the dialog it receives. The argument must be a
 * DialogInterface or the cast throws ClassCastException. It keeps no state, so the single shared
 * instance serves every dialog.
 */
package app.callerid.jobs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogClickListener extends Lambda implements Function1 {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public Object invoke(Object o) {
        DialogInterface dialog = (DialogInterface) o;
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogClickListener() {
        super(1);
    }
}
