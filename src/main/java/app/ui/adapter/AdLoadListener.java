/*
 * Stores a loaded native ad in its owning adapter's loadedAds map, keyed by the row index it was
 * requested for, then asks that adapter to show it unless the adapter is paused. The adapter is
 * held as a plain Object and cast according to type, so the type given to the constructor must
 * match the adapter passed in, or the cast throws ClassCastException. Nothing is stored when the
 * adapter's coroutine scope is no longer active.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import app.voicemail.VoicemailAdapter;

public final class AdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    // 0: adapter is a ObretiaAdapter, otherwise a VoicemailAdapter
    public final int type;
    public final Object adapter;
    /**
     * Row position the ad belongs to; it is both the key in loadedAds and the value sent to the
     * adapter's show callback.
     */
    public final int index;

    public AdLoadListener(RecyclerView.Adapter<?> adapter, int index, int type) {
        this.type = type;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (type) {
            case 0: {
                ObretiaAdapter obretiaAdapter = (ObretiaAdapter) adapter;
                // Once the scope's job is cancelled or completed, isActive is false and the ad is
                // dropped without being stored.
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(obretiaAdapter.scope)) {
                    try {
                        obretiaAdapter.loadedAds.put(index, nativeAd);
                        if (!obretiaAdapter.loadingPaused) {
                            ObretiaAdapter.AdapterEventListener eventListener = obretiaAdapter.eventListener;
                            if (eventListener != null) {
                                eventListener.onEvent(new ObretiaAdapter.AdapterEvent.PlayEvent(index));
                            }
                        }
                    } catch (Exception e) {
                        // An exception from storing or notifying is printed and swallowed, so it
                        // never propagates out of the ad-loaded callback.
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                VoicemailAdapter voicemailAdapter = (VoicemailAdapter) adapter;
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(voicemailAdapter.scope)) {
                    try {
                        voicemailAdapter.loadedAds.put(index, nativeAd);
                        if (!voicemailAdapter.isPaused) {
                            voicemailAdapter.onAdVisible.invoke(index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
