// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms.ads.nativead), which no
// registry serves: the options of a native ad request (the app uses the defaults).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
