/*
 * Receives a native ad loaded for one list position of UsersAdapter, caches it in owner.loadedAds
 * under that position and, unless the adapter is paused, sends an AdPositionClick event for that
 * position.
 */
package app.ui.adapter;

import com.google.android.gms.ads.nativead.NativeAd;

import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final UsersAdapter owner;
    private final int position;

    public NativeAdLoadedListener(UsersAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // The ad is stored only when CoroutineScopeKt.isActive accepts owner.scope; otherwise it is
        // dropped.
        if (kotlinx.coroutines.CoroutineScopeKt.isActive(owner.scope)) {
            // Any exception from storing the ad or from the listener is printed and swallowed, so
            // it never leaves the ad callback.
            try {
                String message = Intrinsics.stringPlus("Ad Loaded! ", position);
                kotlin.text.Regex logger = AppUtils.DIACRITICS_PATTERN;
                owner.loadedAds.put(position, nativeAd);
                // While paused, the ad stays cached but no event is sent.
                if (!owner.paused) {
                    owner.listener.onEvent(new UsersAdapter.ClickEvent.AdPositionClick(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
                kotlin.text.Regex logger = AppUtils.DIACRITICS_PATTERN;
            }
        } else {
            kotlin.text.Regex logger = AppUtils.DIACRITICS_PATTERN;
        }
    }
}
