package app.billing;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import ij.Function1;
import jj.Lambda;
import oc.AlertDialogBuilder;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.NoOpClickHandler;
import yi.Unit;
import g6.Intrinsics;

/**
 * Fills the builder for one blocked contact. The title and the message both format the contact's
 * name. Confirm unblocks, and Cancel does nothing beyond closing.
 */
public final class UnblockDialogBuilder2 extends Lambda implements Function1 {
   public final ObretiaBlockedContactsFragment fragment;
   public final Blockcontacts $blockcontacts;

   public UnblockDialogBuilder2(ObretiaBlockedContactsFragment fragment, Blockcontacts blockcontacts) {
      super(1);
      this.fragment = fragment;
      this.$blockcontacts = blockcontacts;
   }

   @Override
   public Object invoke(Object o) {
      AlertDialogBuilder $this$alertDialog = (AlertDialogBuilder) o;
      Intrinsics.checkNotNullParameter($this$alertDialog, "$this$alertDialog");
      $this$alertDialog.setTitle(this.fragment.getString(biz.obretia.fenvelor.R.string.unblock_title, this.$blockcontacts.getName()));
      String message = this.fragment.getString(biz.obretia.fenvelor.R.string.unblock_message, this.$blockcontacts.getName());
      $this$alertDialog.P.mMessage = message;
      String unblockText = this.fragment.getString(biz.obretia.fenvelor.R.string.unblock);
      Intrinsics.checkNotNullExpressionValue(unblockText, "getString(R.string.unblock)");
      UnblockConfirmListener confirmListener = new UnblockConfirmListener(this.fragment, this.$blockcontacts);
      // UnblockConfirmListener dismisses the dialog itself before starting the unblock.
      DialogPositiveListener positiveListener = new DialogPositiveListener(confirmListener);
      AlertController.AlertParams positiveParams = $this$alertDialog.P;
      positiveParams.mPositiveButtonText = unblockText;
      positiveParams.mPositiveButtonListener = positiveListener;
      String cancelText = this.fragment.getString(biz.obretia.fenvelor.R.string.cancel);
      Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
      // A no-op handler is used here. The Cancel button already closes the dialog, so nothing more
      // is needed.
      NoOpClickHandler handleClick = NoOpClickHandler.INSTANCE;
      Intrinsics.checkNotNullParameter(handleClick, "handleClick");
      DialogNegativeListener negativeListener = new DialogNegativeListener(handleClick);
      // This is the same P object as positiveParams, so both buttons end up in one set of
      // parameters.
      AlertController.AlertParams negativeParams = $this$alertDialog.P;
      negativeParams.mNegativeButtonText = cancelText;
      negativeParams.mNegativeButtonListener = negativeListener;
      return Unit.INSTANCE;
   }
}
