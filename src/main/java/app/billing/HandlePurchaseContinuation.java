/*
 * Holds the suspended state of BuyAdfree.handlePurchase between its suspension points. When the
 * awaited work finishes, invokeSuspend stores the outcome and calls handlePurchase again, passing
 * this object as its continuation.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree",
   f = "BuyAdfree.kt",
   l = {128, 131, 134},
   m = "handlePurchase"
)
public final class HandlePurchaseContinuation extends ContinuationImpl {
   public Object state;
   public Object result;
   public int label;
   // The fragment whose handlePurchase is re-entered; it is fixed at construction.
   public final BuyAdfree adfree;

   public HandlePurchaseContinuation(BuyAdfree adfree, Continuation<? super HandlePurchaseContinuation> completion) {
      super((Continuation) completion);
      this.adfree = adfree;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.adfree.handlePurchase(null, this);
   }
}
