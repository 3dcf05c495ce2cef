package biz.obretia.fenvelor.modules.imageeditor;

import android.content.DialogInterface;

import g6.b_2;

import ij.Function1;

import jj.Lambda;

import yi.Unit;

public final class DialogDismissAction extends Lambda implements Function1 {
    /**
     * It holds no state, so this one shared instance can serve every caller.
     */
    public static final DialogDismissAction instance = new DialogDismissAction();

    public DialogDismissAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a DialogInterface, or the cast throws ClassCastException.
        DialogInterface dialog = (DialogInterface) o;
        b_2.i(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
