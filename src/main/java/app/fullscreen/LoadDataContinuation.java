/*
 * Holds the suspended state of FullscreenObretia's loadData call and, on resume, re-enters the
 * static loadObretia with itself so the call continues. Its fields are public so loadObretia can
 * read and write them between suspensions.
 */
package app.fullscreen;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia", f = "FullscreenObretia.kt", l = {106}, m = "loadData")
public final class LoadDataContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int label;
    public final FullscreenObretia obretia;

    public LoadDataContinuation(FullscreenObretia fullscreenObretia, Continuation<? super LoadDataContinuation> continuation) {
        super((Continuation) continuation);
        this.obretia = fullscreenObretia;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is kept in L$4, where loadObretia can read it after re-entry.
        this.L$4 = result;
        // The set sign bit tells loadObretia it is being resumed with this continuation rather than
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return FullscreenObretia.loadObretia(this.obretia, this);
    }
}
