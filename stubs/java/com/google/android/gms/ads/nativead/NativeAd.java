// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms.ads.nativead), which no
// registry serves. No native ad is ever loaded here (see AdLoader), so this is only the type the
// app's listeners and holders name, with the members they call.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
