package app.ui.search;

import android.content.DialogInterface;

/**
 * Stateless, so one shared INSTANCE serves every dialog. It only dismisses the dialog.
 */
public final class DismissCancelAction extends jj.i_2 implements ij.l_2 {
    public static final DismissCancelAction INSTANCE = new DismissCancelAction();

    public DismissCancelAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        g6.b_2.i(dialogInterface, "it");
        dialogInterface.dismiss();
        return yi.n_2.a;
    }
}
