/*
 * Handles a successful native ad load for one placement by handing the ad to the suspended
 * coroutine that waits for it.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class PlacementNativeAdListener implements NativeAd.OnNativeAdLoadedListener  {

    public final String placement ;
    public final kotlinx.coroutines.CancellableContinuation<NativeAd> continuation ;

    public PlacementNativeAdListener(String placement, kotlinx.coroutines.CancellableContinuation<? super NativeAd> continuation){
        this.placement=placement;
        // The unchecked cast narrows the wildcard type so that resumeWith can accept a NativeAd.
        this.continuation = (kotlinx.coroutines.CancellableContinuation<NativeAd>) continuation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAd resNa = nativeAd;
        String message = this.placement + " No data placement ad loading from sdk success : " + resNa.getHeadline() + " : " + resNa.getBody();
        kotlinx.coroutines.CancellableContinuation cancellableContinuation = this.continuation;
        // If the continuation was already cancelled or resumed, the ad is dropped here and stored
        // nowhere.
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(resNa);
        }
    }
}
