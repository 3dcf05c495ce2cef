/*
 * Forwards a paused flag to the voicemail fragment's adapter and, when the visible flag is true,
 * asks that adapter to load an ad for every on-screen row whose item is a FacebookAd. It reads the
 * fragment's adapter and layoutManager fields on each call instead of keeping copies, so it always
 * acts on whatever the fragment holds at that moment. A null adapter is tolerated and only skips
 * those steps, but the layoutManager must be set before any call with the visible flag true.
 */
package app.ui.voicemail;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.voicemail.VoicemailAdapter;

import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class AdVisibilityUpdater extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit> {
    public final VoicemailFragment fragment;

    public AdVisibilityUpdater(VoicemailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean isPaused, Boolean isVisible) {
        VoicemailFragment fragment = this.fragment;
        VoicemailAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // The paused state is pushed first and on every call, whether or not the visible flag
            // is set.
            adapter.setPaused(isPaused);
        }
        if (!isVisible) {
        } else {
            LinearLayoutManager layoutManager = fragment.layoutManager;
            if (layoutManager == null) {
                // Fails fast when the layout manager was never assigned; the throw that follows is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int findFirstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager layoutManager2 = fragment.layoutManager;
            if (layoutManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int findLastVisibleItemPosition =
                    layoutManager2.findLastVisibleItemPosition();
            // The range is inclusive on both ends: with first 3 and last 5 the loop visits rows 3,
            // 4 and 5.
            if (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                // Load ads for the visible rows that hold one
                int i;
                do {
                    // Post-increment gives i the current row and advances the counter, so the loop
                    // ends right after i equals the last visible position.
                    i = findFirstVisibleItemPosition++;
                    try {
                        VoicemailAdapter adapter2 = fragment.adapter;
                        Collection items = adapter2 == null ? null : adapter2.getItems();
                        // A null or empty item list ends the whole walk through break, not just
                        // the current row.
                        if (items == null || items.isEmpty()) {
                            break;
                        }
                        VoicemailAdapter adapter3 = fragment.adapter;
                        List list = adapter3 == null ? null : adapter3.getItems();
                        Intrinsics.checkNotNull(list);
                        // Only rows whose item is a FacebookAd get loadAd; every other item type
                        // is passed over.
                        if ((list.get(i)) instanceof FacebookAd) {
                            VoicemailAdapter adapter5 = fragment.adapter;
                            if (adapter5 != null) {
                                adapter5.loadAd(i);
                            }
                        }
                    } catch (Exception ex) {
                        // A failure on one row is printed and the walk goes on with the next row.
                        ex.printStackTrace();
                    }
                } while (i != findLastVisibleItemPosition);
            }
        }

        return Unit.INSTANCE;
    }
}
