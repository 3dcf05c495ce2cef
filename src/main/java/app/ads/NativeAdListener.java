/*
 * Stores each loaded native ad in the owner's nativeAd field, replacing any ad stored earlier.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final GoogleAdManager owner;

    public NativeAdListener(GoogleAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
    }
}
