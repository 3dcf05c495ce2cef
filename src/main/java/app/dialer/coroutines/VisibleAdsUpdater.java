/*
 * Updates ad state in the call history list. The first flag sets whether the adapter's ads are
 * paused. When the second flag is true, every on-screen position that holds a FacebookAd is asked
 * to load.
 */
package app.dialer.coroutines;

import androidx.recyclerview.widget.LinearLayoutManager;

import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import app.dialer.CallHistoryAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class VisibleAdsUpdater extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit> {
    final CallHistory $activity;

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Boolean bool, Boolean bool2) {
        CallHistoryAdapter callHistoryAdapter = this.$activity.adapter;
        if (callHistoryAdapter != null) {
            // Stored even when the second flag is false, so pausing works without loading
            // anything.
            callHistoryAdapter.adsPaused = bool.booleanValue();
        }
        if (bool2.booleanValue()) {
            LinearLayoutManager linearLayoutManager = this.$activity.layoutM;
            if (linearLayoutManager == null) {
                // An unset layout manager throws UninitializedPropertyAccessException, so this
                // must not run before the activity creates layoutM.
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            // The first and last visible positions bound the loop, both ends included; if the first
            // exceeds the last, no ad loads.
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager linearLayoutManager2 = this.$activity.layoutM;
            if (linearLayoutManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int lastPosition = linearLayoutManager2.findLastVisibleItemPosition();
            if (firstPosition <= lastPosition) {
                while (true) {
                    // The next position is computed before the body runs, so a failure in the body
                    // cannot change which position comes next.
                    int i = firstPosition + 1;
                    try {
                        CallHistoryAdapter callHistoryAdapter2 = this.$activity.adapter;
                        List<?> list = callHistoryAdapter2 == null ? null : callHistoryAdapter2.items;
                        // A missing adapter or empty items list stops the whole loop, not just
                        // this position.
                        if (list == null || list.isEmpty()) {
                            break;
                        }
                        CallHistoryAdapter callHistoryAdapter3 = this.$activity.adapter;
                        List<?> list2 = callHistoryAdapter3 == null ? null : callHistoryAdapter3.items;
                        Intrinsics.checkNotNull(list2);
                        // Example: first 3 and last 5 visit positions 3, 4 and 5, and loadAd runs
                        // only where the item there is a FacebookAd.
                        if (list2.get(firstPosition) instanceof FacebookAd) {
                            CallHistoryAdapter callHistoryAdapter4 = this.$activity.adapter;
                            if (callHistoryAdapter4 != null) {
                                callHistoryAdapter4.loadAd(firstPosition);
                            }
                        }
                    } catch (Exception e) {
                        // A failure at one position, such as an index beyond the items list, is
                        // printed and the loop moves on to the next position.
                        e.printStackTrace();
                    }
                    if (firstPosition == lastPosition) {
                        break;
                    }
                    firstPosition = i;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public VisibleAdsUpdater(CallHistory callHistory) {
        super(2);
        this.$activity = callHistory;
    }
}
