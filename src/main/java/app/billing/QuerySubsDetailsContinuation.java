/*
 * Holds the suspended state of a BuyAdfree suspend function while it waits. On resumption,
 * invokeSuspend records the value it resumed with and re-enters loadSubscriptionPlans, passing
 * itself as the continuation.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree",
   f = "BuyAdfree.kt",
   l = {170},
   m = "querySubsDetails"
)
public final class QuerySubsDetailsContinuation extends ContinuationImpl {
   public Object state;
   public Object result;
   public int label;
   // The fragment whose loadSubscriptionPlans is re-entered; it is fixed at construction.
   public final BuyAdfree adfree;

   public QuerySubsDetailsContinuation(BuyAdfree adfree, Continuation<? super QuerySubsDetailsContinuation> completion) {
      super((Continuation) completion);
      this.adfree = adfree;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.adfree.loadSubscriptionPlans(this);
   }
}
