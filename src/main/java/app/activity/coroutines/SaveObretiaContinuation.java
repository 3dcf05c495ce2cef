package app.activity.coroutines;

import biz.obretia.fenvelor.data.request.UserCtuneRequest;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda launched from the save click of ConfigureObretia: it runs the activity's
 * saveObretia with the request built from the click.
 */
public final class SaveObretiaContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ConfigureObretia activity;
   public final UserCtuneRequest request;
   public int label;

   public SaveObretiaContinuation(ConfigureObretia activity, UserCtuneRequest request, Continuation<? super SaveObretiaContinuation> continuation) {
      super(2, (Continuation)continuation);
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SaveObretiaContinuation)(Continuation)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (SaveObretiaContinuationKt.saveObretia(this.activity, this.request, this) == suspended) {
               return suspended;
            }
            break;
         case 1:
            ResultKt.throwOnFailure(result);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return (Continuation)new SaveObretiaContinuation(this.activity, this.request, (Continuation)continuation);
   }
}
