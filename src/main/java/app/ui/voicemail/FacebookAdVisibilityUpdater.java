/*
 * Two-argument callback for the voicemail list. The first Boolean pauses or resumes the adapter;
 * the second, when true, asks the adapter to refresh each Facebook ad entry currently on screen.
 * The fragment's adapter and layout manager are read again on every call, so the callback works
 * with whatever the fragment holds at that moment. A null adapter is skipped, but a missing layout
 * manager throws.
 */
package app.ui.voicemail;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.voicemail.VoicemailMessagesAdapter;
import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FacebookAdVisibilityUpdater extends Lambda implements Function2 {
    public final VoicemailMessagesFragment fragment;

    public FacebookAdVisibilityUpdater(VoicemailMessagesFragment voicemailMessagesFragment) {
        super(2);
        this.fragment = voicemailMessagesFragment;
    }

    @Override // ij.Function2
    public Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean refreshVisible = ((Boolean) obj2).booleanValue();
        VoicemailMessagesFragment voicemailMessagesFragment = this.fragment;
        VoicemailMessagesAdapter voicemailMessagesAdapter = voicemailMessagesFragment.adapter;
        if (voicemailMessagesAdapter != null) {
            // The pause flag is stored only when an adapter exists; with no adapter the value is
            // dropped without notice.
            voicemailMessagesAdapter.paused = booleanValue;
        }
        if (refreshVisible) {
            LinearLayoutManager linearLayoutManager = voicemailMessagesFragment.layoutManager;
            if (linearLayoutManager == null) {
                // layoutManager must be set before a refresh is requested; otherwise this throws
                // UninitializedPropertyAccessException naming layoutM.
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            // With items 3 to 6 on screen, first is 3 and last is 6, so positions 3, 4, 5 and 6
            // are checked. With nothing laid out, both are RecyclerView.NO_POSITION (-1); the
            // single pass then fails on get(-1), the failure is caught, and the loop ends.
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager linearLayoutManager2 = voicemailMessagesFragment.layoutManager;
            if (linearLayoutManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int lastVisibleItemPosition = linearLayoutManager2.findLastVisibleItemPosition();
            // refresh every ad item in the visible range
            while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                try {
                    VoicemailMessagesAdapter voicemailMessagesAdapter1 = voicemailMessagesFragment.adapter;
                    Collection collection = voicemailMessagesAdapter1 == null ? null : voicemailMessagesAdapter1.messages;
                    // An empty or absent message list ends the whole scan, not just the check for
                    // this position.
                    if (collection == null || collection.isEmpty()) {
                        break;
                    }
                    VoicemailMessagesAdapter voicemailMessagesAdapter2 = voicemailMessagesFragment.adapter;
                    List list = voicemailMessagesAdapter2 == null ? null : voicemailMessagesAdapter2.messages;
                    Intrinsics.checkNotNull(list);
                    // Only entries that are FacebookAd instances are refreshed; message entries
                    // are left as they are.
                    if (list.get(firstVisibleItemPosition) instanceof FacebookAd) {
                        VoicemailMessagesAdapter voicemailMessagesAdapter3 = voicemailMessagesFragment.adapter;
                        if (voicemailMessagesAdapter3 != null) {
                            voicemailMessagesAdapter3.refreshAd(firstVisibleItemPosition);
                        }
                    }
                } catch (Exception e) {
                    // A failure at one position, such as an index past the end of the list, is
                    // logged and the scan moves on to the next position.
                    e.printStackTrace();
                }
                if (firstVisibleItemPosition == lastVisibleItemPosition) {
                    break;
                }
                firstVisibleItemPosition++;
            }
        }
        return Unit.INSTANCE;
    }
}
