/*
 * Handles a failed native ad load for one placement by resuming the suspended coroutine that waits
 * for the ad. PlacementNativeAdListener handles the success case on the same continuation, so
 * exactly one of them should resume it.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public final class PlacementAdListener extends AdListener {

    public final String placement ;
    public final kotlinx.coroutines.CancellableContinuation<NativeAd> continuation;

    public PlacementAdListener(String placement, kotlinx.coroutines.CancellableContinuation<? super NativeAd> continuation){
        super();
        this.placement=placement;
        this.continuation = (kotlinx.coroutines.CancellableContinuation<NativeAd>) continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        String message = this.placement +" No data placement ad loading from sdk failed";

        kotlinx.coroutines.CancellableContinuation cancellableContinuation = this.continuation;
        // Resuming an inactive continuation (already resumed or cancelled) would throw
        // IllegalStateException, so that case is skipped.
        if (cancellableContinuation.isActive()) {
            // Passes a null value instead of an exception, so the waiting caller receives no ad
            // rather than a failure.
            cancellableContinuation.resumeWith(null);
        }
    }

}
