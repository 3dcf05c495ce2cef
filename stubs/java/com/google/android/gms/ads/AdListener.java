// Stand-in for the Google Mobile Ads SDK 20+ API, which no registry serves. It replaces
// play-services-ads 19.0.1's AdListener, whose onAdFailedToLoad takes only an int code: the app
// overrides onAdFailedToLoad(LoadAdError). Every method of the 19.0.1 class is kept, so the 19.0.1
// banner AdView, which calls them, still links against this class.
package com.google.android.gms.ads;

public class AdListener {

    public AdListener() {
    }

    public void onAdClosed() {
    }

    /** The 19.0.1 form, kept for the 19.0.1 classes that call it. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
