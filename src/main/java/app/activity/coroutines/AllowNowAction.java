package app.activity.coroutines;

import android.content.DialogInterface;

import app.prediction.FirebaseLog;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

public final class AllowNowAction extends jj.i_2 implements ij.l_2 {
   public final ConfigureObretia activity;

   public AllowNowAction(ConfigureObretia opt) {
      super(1);
      this.activity = opt;
   }

   @Override
   public Object invoke(Object it) {
      g6.b_2.i((DialogInterface) it, "it");
      FirebaseLog.openAppSettings(this.activity);
      return yi.n_2.a;
   }
}
