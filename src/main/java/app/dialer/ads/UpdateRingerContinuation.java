/*
 * Holds the suspended state of a MyCallService coroutine in four object slots and a resume label.
 * On resumption invokeSuspend keeps the incoming result in fourthLocal, flags the label and calls
 * MyCallService.playRingtone with this continuation.
 */
package app.dialer.ads;

import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "biz.obretia.fenvelor.modules.dialer.services.MyCallService", f = "MyCallService.kt", l = 164, m = "updateRingerServiceCallAdded")
public final class UpdateRingerContinuation extends ContinuationImpl {
    public Object firstLocal;
    public Object fourthLocal;
    public int label;
    public final MyCallService service;
    public Object secondLocal;
    public Object thirdLocal;

    public UpdateRingerContinuation(MyCallService myCallService, Continuation<? super UpdateRingerContinuation> completion) {
        super((Continuation) completion);
        service = myCallService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fourthLocal = obj;
        // Only the sign bit changes, so label 0 becomes Integer.MIN_VALUE and label 1 becomes
        // Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        return MyCallService.playRingtone(service, null, this);
    }
}
