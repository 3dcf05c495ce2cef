/*
 * Holds the suspended state of CallerIDRepo's caller-info lookup between resumptions: four saved
 * values, the last result and the current step label.
 */
package repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "biz.obretia.fenvelor.data.repository.CallerIDRepo", f = "CallerIDRepo.kt", l = {104, 116, 122, 124, 124, 134, 135, 136}, m = "getCallerInfo")
public final class CallerInfoContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final CallerIDRepo this$0;
    public CallerInfoContinuation(CallerIDRepo callerIDRepo, Continuation<? super CallerInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = callerIDRepo;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as being resumed, so lookupCallerInfo
        // can continue from the saved label and L$ fields. The null arguments are not used as
        // fresh inputs in that case.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookupCallerInfo(null, null, this);
    }
}
