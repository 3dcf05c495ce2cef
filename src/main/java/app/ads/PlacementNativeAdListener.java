package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class PlacementNativeAdListener implements NativeAd.OnNativeAdLoadedListener  {

    public final String placement ;
    public final rj.j_2<NativeAd> continuation ;

    public PlacementNativeAdListener(String placement, rj.j_2<? super NativeAd> continuation){
        this.placement=placement;
        this.continuation = (rj.j_2<NativeAd>) continuation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAd resNa = nativeAd;
        String message = this.placement + " No data placement ad loading from sdk success : " + resNa.getHeadline() + " : " + resNa.getBody();
        rj.j_2 cancellableContinuation = this.continuation;
        // Resuming depends on continuation.b(); when that is false, the loaded ad is dropped.
        if (cancellableContinuation.b()) {
            cancellableContinuation.resumeWith(resNa);
        }
    }
}
