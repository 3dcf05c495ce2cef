/*
 * Positive-button action that checks the clicked DialogInterface is non-null, calls
 * FirebaseLog.openAppSettings with the held activity and returns Unit; it does not dismiss the
 * dialog itself.
 */
package app.activity.coroutines;

import android.content.DialogInterface;

import app.prediction.FirebaseLog;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AllowNowAction extends Lambda implements Function1 {
   public final ConfigureObretia activity;

   public AllowNowAction(ConfigureObretia opt) {
      super(1);
      this.activity = opt;
   }

   @Override
   public Object invoke(Object it) {
      Intrinsics.checkNotNullParameter((DialogInterface) it, "it");
      FirebaseLog.openAppSettings(this.activity);
      return Unit.INSTANCE;
   }
}
