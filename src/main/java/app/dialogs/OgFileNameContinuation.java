/*
 * Holds the suspended state of ActAudioTrimmer.getOgFileName between resumptions; input and result
 * carry values across the suspension and label marks the resume point.
 */
package app.dialogs;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer", f = "ActAudioTrimmer.kt", l = {703}, m = "getOgFileName")
public final class OgFileNameContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public final ActAudioTrimmer trimmer;

    public OgFileNameContinuation(ActAudioTrimmer trimmer, Continuation<? super OgFileNameContinuation> continuation) {
        super((Continuation) continuation);
        this.trimmer = trimmer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells getOgFileName it is being resumed with this continuation
        // rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return ActAudioTrimmer.getOgFileName(this.trimmer, this);
    }
}
