/*
 * Fills a MaterialAlertDialogBuilder, passed as the function's single argument, with the title and
 * message of a MessageType and two buttons. The cancel button wraps the shared
 * DismissDialogAction, which dismisses the dialog. The allow_now button wraps a new AllowNowAction
 * bound to the activity, which calls FirebaseLog.openAppSettings. The builder is changed in place
 * and Unit is returned.
 */
package app.activity.coroutines;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.MessageType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlertDialogBuilderAction extends Lambda implements Function1 {
   public final MessageType callbacks;
   public final ConfigureObretia activity;

   public AlertDialogBuilderAction(MessageType callbacks, ConfigureObretia activity) {
      super(1);
      this.callbacks = callbacks;
      this.activity = activity;
   }

    @Override
    public Object invoke(Object value) {
      // An argument that is not a builder fails this cast with ClassCastException.
      MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) value;
      Intrinsics.checkNotNullParameter(builder, "$this$alertDialog");
      builder.setTitle(this.callbacks.title);
      builder.setMessage(this.callbacks.message);
      // Button labels are read from the activity's resources on each call, so they follow its
      // current configuration.
      String cancelText = this.activity.getString(R.string.cancel);
      Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
      DismissDialogAction dismissAction = DismissDialogAction.INSTANCE;
      Intrinsics.checkNotNullParameter(dismissAction, "handleClick");
      DialogNegativeListener negativeListener = new DialogNegativeListener(dismissAction);
      // Both buttons are set on the same builder.
      builder.setNegativeButton(cancelText, negativeListener);
      String allowText = this.activity.getString(R.string.allow_now);
      Intrinsics.checkNotNullExpressionValue(allowText, "getString(R.string.allow_now)");
      AllowNowAction allowAction = new AllowNowAction(this.activity);
      DialogPositiveListener positiveListener = new DialogPositiveListener(allowAction);
      builder.setPositiveButton(allowText, positiveListener);
      return Unit.INSTANCE;
   }
}
