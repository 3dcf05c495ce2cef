/*
 * Opens the unblock confirmation for one blocked contact. Given the tapped Blockcontacts item, it
 * builds a rounded Material alert dialog from the fragment's context, lets UnblockDialogBuilder2
 * fill in the title, message and buttons, and then shows it. It returns Unit so it can serve as a
 * one-argument Kotlin callback.
 */
package app.billing;

import android.content.Context;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BlockedContactDialogLauncher extends Lambda implements Function1 {
   public final ObretiaBlockedContactsFragment fragment;

   public BlockedContactDialogLauncher(ObretiaBlockedContactsFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o) {
      Blockcontacts blockcontacts = (Blockcontacts) o;
      Intrinsics.checkNotNullParameter(blockcontacts, "it");
      ObretiaBlockedContactsFragment fragment = this.fragment;
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      UnblockDialogBuilder2 dialogBuilder = new UnblockDialogBuilder2(fragment, blockcontacts);
      MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, biz.obretia.fenvelor.R.style.MaterialAlertDialog_rounded);
      // Back presses and outside taps do not close the dialog, so it ends only through one of its
      // two buttons.
      alertDialogBuilder.setCancelable(false);
      dialogBuilder.invoke(alertDialogBuilder);
      alertDialogBuilder.create().show();
      return Unit.INSTANCE;
   }
}
