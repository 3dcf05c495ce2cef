/*
 * Supplies a shared one-argument callback that dismisses whatever dialog it is given and returns
 * Unit.
 */
package biz.obretia.fenvelor.modules.imageeditor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DialogDismissAction extends Lambda implements Function1 {
    public static final DialogDismissAction instance = new DialogDismissAction();

    public DialogDismissAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a DialogInterface fails here with ClassCastException, before
        // the null check runs.
        DialogInterface dialog = (DialogInterface) o;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
