package app.activity.coroutines;

import android.content.DialogInterface;

/**
 * Holds no state, so the single shared INSTANCE serves every dialog. Closing the dialog is its
 * only effect.
 */
public final class DismissDialogAction extends jj.i_2 implements ij.l_2 {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();

   public DismissDialogAction() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      DialogInterface it = (DialogInterface) value;
      g6.b_2.i(it, "it");
      it.dismiss();
      return yi.n_2.a;
   }
}
