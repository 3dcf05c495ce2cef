/*
 * Stateless one-argument function, shared as the singleton INSTANCE, that dismisses the
 * DialogInterface it receives and returns Unit. A null argument fails the non-null check before
 * dismiss is called.
 */
package app.activity.coroutines;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();

   public DismissDialogAction() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      DialogInterface it = (DialogInterface) value;
      Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
      return Unit.INSTANCE;
   }
}
