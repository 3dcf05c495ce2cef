package app.ui.search;

import android.content.DialogInterface;

/**
 * Stateless, so a single shared INSTANCE serves every dialog. It only dismisses the dialog.
 */
public final class DismissDialogAction extends jj.i_2 implements ij.l_2 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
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
