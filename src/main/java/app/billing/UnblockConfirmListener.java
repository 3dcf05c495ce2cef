/*
 * Runs when the user confirms unblocking a contact in the dialog. It closes the dialog, shows the
 * fragment's progress indicator, and starts a coroutine that performs the unblock through an
 * UnblockContactCoroutine built from the same fragment and contact.
 */
package app.billing;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UnblockConfirmListener extends Lambda implements Function1 {
   public final ObretiaBlockedContactsFragment fragment;
   public final Blockcontacts $blockcontacts;

   public UnblockConfirmListener(ObretiaBlockedContactsFragment fragment, Blockcontacts blockcontacts) {
      super(1);
      this.fragment = fragment;
      this.$blockcontacts = blockcontacts;
   }

   @Override
   public Object invoke(Object o) {
      DialogInterface it = (DialogInterface) o;
      Intrinsics.checkNotNullParameter(it, "it");
      // The dialog is dismissed before any work starts, so it cannot be confirmed a second time
      // while the unblock runs.
      it.dismiss();
      this.fragment.showProgress();
      LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      UnblockContactCoroutine unblock = new UnblockContactCoroutine(this.fragment, this.$blockcontacts);
      // The coroutine runs in the view's lifecycle scope, so it is cancelled when the fragment's
      // view is destroyed. DEFAULT start schedules it at once, with no extra context.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> unblock.unblockContact(continuation));
      return Unit.INSTANCE;
   }
}
