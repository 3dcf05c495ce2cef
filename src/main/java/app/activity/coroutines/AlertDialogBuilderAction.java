package app.activity.coroutines;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.MessageType;

/**
 * Fills the dialog builder: a title and message from callbacks, a cancel button that only
 * dismisses, and an allow-now button that opens settings.
 */
public final class AlertDialogBuilderAction extends jj.i_2 implements ij.l_2 {
   public final MessageType callbacks;
   public final ConfigureObretia activity;

   public AlertDialogBuilderAction(MessageType callbacks, ConfigureObretia activity) {
      super(1);
      this.callbacks = callbacks;
      this.activity = activity;
   }

    @Override
    public Object invoke(Object value) {
      oc.b_2 builder = (oc.b_2) value;
      g6.b_2.i(builder, "$this$alertDialog");
      builder.j(this.callbacks.title);
      builder.i(this.callbacks.message);
      // Labels are read from resources on every invoke, so they follow the current configuration.
      String cancelText = this.activity.getString(R.string.cancel);
      g6.b_2.h(cancelText, "getString(R.string.cancel)");
      DismissDialogAction dismissAction = DismissDialogAction.INSTANCE;
      g6.b_2.i(dismissAction, "handleClick");
      DialogNegativeListener negativeListener = new DialogNegativeListener(dismissAction);
      // negativeParams and positiveParams are the same builder.a object. The two buttons differ
      // only by which of its fields are set.
      AlertController.b_2 negativeParams = builder.a;
      negativeParams.g = cancelText;
      negativeParams.h = negativeListener;
      String allowText = this.activity.getString(R.string.allow_now);
      g6.b_2.h(allowText, "getString(R.string.allow_now)");
      AllowNowAction allowAction = new AllowNowAction(this.activity);
      DialogPositiveListener positiveListener = new DialogPositiveListener(allowAction);
      AlertController.b_2 positiveParams = builder.a;
      positiveParams.i = allowText;
      positiveParams.j = positiveListener;
      return yi.n_2.a;
   }
}
