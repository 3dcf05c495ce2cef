// Stand-in for the Google Mobile Ads SDK 20+ API, which no registry serves. It replaces
// play-services-ads 19.0.1's RewardedAdLoadCallback (onRewardedAdLoaded / int error code): the app
// overrides onAdLoaded(RewardedAd) and onAdFailedToLoad(LoadAdError).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
