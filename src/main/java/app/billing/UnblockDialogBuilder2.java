/*
 * Fills a MaterialAlertDialogBuilder with the unblock confirmation for one contact;
 * BlockedContactDialogLauncher calls it before creating the dialog. The contact's name is
 * formatted into both the title and the message. The positive button gets a DialogPositiveListener
 * wrapping UnblockConfirmListener, and the negative button gets a DialogNegativeListener wrapping
 * the shared NoOpClickHandler.
 */
package app.billing;


import biz.obretia.fenvelor.data.response.sync.Blockcontacts;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.NoOpClickHandler;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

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
      MaterialAlertDialogBuilder $this$alertDialog = (MaterialAlertDialogBuilder) o;
      Intrinsics.checkNotNullParameter($this$alertDialog, "$this$alertDialog");
      // The name is passed to getString as a format argument, so it appears wherever the
      // unblock_title resource places its argument.
      $this$alertDialog.setTitle(this.fragment.getString(biz.obretia.fenvelor.R.string.unblock_title, this.$blockcontacts.getName()));
      String message = this.fragment.getString(biz.obretia.fenvelor.R.string.unblock_message, this.$blockcontacts.getName());
      $this$alertDialog.setMessage(message);
      String unblockText = this.fragment.getString(biz.obretia.fenvelor.R.string.unblock);
      Intrinsics.checkNotNullExpressionValue(unblockText, "getString(R.string.unblock)");
      // A new listener is made for each dialog and holds this same fragment and contact, so the
      // confirm button acts on the contact the dialog names.
      UnblockConfirmListener confirmListener = new UnblockConfirmListener(this.fragment, this.$blockcontacts);
      DialogPositiveListener positiveListener = new DialogPositiveListener(confirmListener);
      $this$alertDialog.setPositiveButton(unblockText, positiveListener);
      String cancelText = this.fragment.getString(biz.obretia.fenvelor.R.string.cancel);
      Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
      // NoOpClickHandler is one shared instance, so the cancel button carries no per-contact
      // state.
      NoOpClickHandler handleClick = NoOpClickHandler.INSTANCE;
      Intrinsics.checkNotNullParameter(handleClick, "handleClick");
      DialogNegativeListener negativeListener = new DialogNegativeListener(handleClick);
      // Both buttons end up on the same builder.
      $this$alertDialog.setNegativeButton(cancelText, negativeListener);
      return Unit.INSTANCE;
   }
}
