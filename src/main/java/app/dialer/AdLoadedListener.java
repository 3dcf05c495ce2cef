/*
 * Stores a freshly loaded native ad in a CallHistoryAdapter's loadedAds under the list position it
 * was requested for. Unless ads are paused, it then asks the adapter to fill that slot through its
 * onAdSlotRequested callback. Each listener is bound to one adapter and one position when it is
 * built, and a result that arrives after the adapter's scope has ended is dropped.
 */
package app.dialer;

import kotlinx.coroutines.CoroutineScopeKt;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppUtils;

import kotlin.text.Regex;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CallHistoryAdapter adapter;
    public final int position;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        CallHistoryAdapter adapterRef = this.adapter;
        int pos = this.position;
        // The ad is only kept while the adapter's scope is still active
        if (!CoroutineScopeKt.isActive(adapterRef.scope)) {
            Regex logger = AppUtils.DIACRITICS_PATTERN;
            return;
        }
        try {
            String message = Intrinsics.stringPlus("Ad Loaded! ", pos);
            Regex logger = AppUtils.DIACRITICS_PATTERN;
            Intrinsics.checkNotNullParameter(message, "message");
            adapterRef.loadedAds.put(pos, ad);
            if (!adapterRef.adsPaused) {
                // The ad stays stored even while ads are paused; only the slot request is skipped.
                adapterRef.onAdSlotRequested.invoke(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Regex logger = AppUtils.DIACRITICS_PATTERN;
        }
    }

    public AdLoadedListener(CallHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
