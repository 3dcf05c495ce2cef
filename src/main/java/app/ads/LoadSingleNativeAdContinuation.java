/*
 * Saved coroutine state for the owner's loadNativeAd suspend function. The Object fields keep
 * values across its suspension points, and invokeSuspend re-enters loadNativeAd with this object
 * when the coroutine resumes.
 */
package app.ads;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "biz.obretia.fenvelor.utils.allutils.GoogleAdManager", f = "GoogleAdManager.kt", l = {165, 572}, m = "loadSingleNativeAd")
public final class LoadSingleNativeAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public int labelBits;

    public final GoogleAdManager owner ;

    public LoadSingleNativeAdContinuation(GoogleAdManager owner, kotlin.coroutines.Continuation<? super LoadSingleNativeAdContinuation> continuation2) {
        super((kotlin.coroutines.Continuation) continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin suspend-function convention, the set top bit marks a resumption, so the
        // callee reuses this continuation instead of wrapping a new one.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.loadNativeAd(null, null, null, this);
    }
}
