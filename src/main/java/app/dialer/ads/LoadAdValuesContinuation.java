/*
 * Holds the suspended state of a MyCallService coroutine: two saved locals, the last result and a
 * resume label. When resumed, invokeSuspend stores the incoming result, flags the label and passes
 * this object back to MyCallService.loadCallInfo.
 */
package app.dialer.ads;

import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "biz.obretia.fenvelor.modules.dialer.services.MyCallService", f = "MyCallService.kt", l = {145, 146}, m = "loadAdValues")
public final class LoadAdValuesContinuation extends ContinuationImpl {
    public Object firstLocal;
    public final MyCallService service;
    public Object result;
    public int label;
    public Object secondLocal;

    public LoadAdValuesContinuation(MyCallService myCallService, Continuation<? super LoadAdValuesContinuation> completion) {
        super((Continuation) completion);
        service = myCallService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        return MyCallService.loadCallInfo(service, this);
    }
}
