/*
 * Applies two flags to the recent-calls list: the first goes to the adapter's setAdsDisabled, and
 * when the second is true each on-screen row holding a FacebookAd has its ad loaded by the
 * adapter. The generic invoke unboxes two Booleans into the typed overload. getAdapter may return
 * null, but the fragment's layoutM must be set whenever the second flag is true.
 */
package app.coroutines;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialer.RecentAdapter;
import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecentAdVisibilityHandler extends Lambda implements Function2 {
    public final RecentFragment fragment;

    public RecentAdVisibilityHandler(RecentFragment recentFragment) {
        super(2);
        this.fragment = recentFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, boolean z2) {
        RecentAdapter recentAdapter = this.fragment.getAdapter();
        if (recentAdapter != null) {
            recentAdapter.setAdsDisabled(z);
        }
        if (z2) {
            LinearLayoutManager layoutManager = this.fragment.layoutM;
            // If no rows are laid out both calls return NO_POSITION (-1); the loop then runs once,
            // get(-1) throws into the catch, and the loop returns because first equals last.
            int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager layoutManager2 = this.fragment.layoutM;
            int findLastVisibleItemPosition = layoutManager2.findLastVisibleItemPosition();
            // Reload every ad row in the range currently on screen.
            if (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                // For visible rows 7 to 9 the loop checks 7, 8 and 9 and returns when the index
                // equals the last, so both ends are included.
                while (true) {
                    try {
                        // The call list is fetched again on every pass; a null or empty list stops
                        // the whole walk, while a failure at one position is printed and the next
                        // position is tried.
                        RecentAdapter recentAdapter2 = this.fragment.getAdapter();
                        Collection collection = recentAdapter2 == null ? null : recentAdapter2.getRecentCalls();
                        if (collection == null || collection.isEmpty()) {
                            return;
                        }
                        RecentAdapter recentAdapter3 = this.fragment.getAdapter();
                        List list = null;
                        if (recentAdapter3 != null) {
                            list = recentAdapter3.getRecentCalls();
                        }
                        if (list.get(findFirstVisibleItemPosition) instanceof FacebookAd) {
                            RecentAdapter recentAdapter4 = this.fragment.getAdapter();
                            if (recentAdapter4 != null) {
                                recentAdapter4.loadAd(findFirstVisibleItemPosition);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (findFirstVisibleItemPosition == findLastVisibleItemPosition) {
                        return;
                    } else {
                        findFirstVisibleItemPosition++;
                    }
                }
            }
        }
    }
}
