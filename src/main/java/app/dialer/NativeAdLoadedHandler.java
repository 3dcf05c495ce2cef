/*
 * Receives a loaded native ad for one list position and hands it to one of two adapter types,
 * chosen by the kind given when the handler is built. In both cases the ad is kept in the
 * adapter's loadedAds under that position, unless the adapter's scope is no longer active. The
 * adapter is then told the slot is ready, unless its ads are disabled or paused. A RecentAdapter
 * is told through a PositionEvent sent to its listener, and a VoicemailMessagesAdapter through its
 * onAdRequested callback.
 */
package app.dialer;

import kotlinx.coroutines.CoroutineScopeKt;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppUtils;

import app.voicemail.VoicemailMessagesAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object target;
    public final int position;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // kind 0 targets a RecentAdapter, any other kind a VoicemailMessagesAdapter
        switch (this.kind) {
            case 0: {
                // This cast runs before the try block, so it throws if kind is 0 but the target is
                // not a RecentAdapter.
                RecentAdapter adapter = (RecentAdapter) this.target;
                int pos = this.position;
                if (!CoroutineScopeKt.isActive(adapter.getScope())) {
                    Regex logger = AppUtils.DIACRITICS_PATTERN;
                    return;
                }
                try {
                    String message = Intrinsics.stringPlus("Ad Loaded! ", pos);
                    Regex logger = AppUtils.DIACRITICS_PATTERN;
                    Intrinsics.checkNotNullParameter(message, "message");
                    adapter.loadedAds.put(pos, ad);
                    // The ad stays stored when ads are disabled; only the notification is skipped,
                    // and a null listener skips it as well.
                    if (!adapter.getAdsDisabled()) {
                        RecentAdapter.AdapterEventListener listener = adapter.listener;
                        if (listener != null) {
                            listener.onAdapterEvent(new RecentAdapter.AdapterEvent.PositionEvent(pos));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Regex logger = AppUtils.DIACRITICS_PATTERN;
                }
                break;
            }
            default: {
                // Every kind other than 0, negative values included, takes this branch, so the
                // target must be a VoicemailMessagesAdapter.
                VoicemailMessagesAdapter adapter = (VoicemailMessagesAdapter) this.target;
                int pos = this.position;
                if (!CoroutineScopeKt.isActive(adapter.adScope)) {
                    Regex logger = AppUtils.DIACRITICS_PATTERN;
                    return;
                }
                try {
                    String message = Intrinsics.stringPlus("Ad Loaded! ", pos);
                    Regex logger = AppUtils.DIACRITICS_PATTERN;
                    Intrinsics.checkNotNullParameter(message, "message");
                    adapter.loadedAds.put(pos, ad);
                    if (!adapter.paused) {
                        adapter.onAdRequested.invoke(pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Regex logger = AppUtils.DIACRITICS_PATTERN;
                }
                break;
            }
        }
    }

    public NativeAdLoadedHandler(RecyclerView.Adapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
