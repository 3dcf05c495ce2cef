/*
 * Two-argument callback for FullscreenObretia that first copies the stopped flag onto the adapter
 * and then, when asked to refresh, walks the rows the layout manager currently shows and has the
 * adapter load an ad for every row holding a FacebookAd. It reads the activity's adapter and
 * layoutManager fresh on each use, so it follows whatever those fields hold at call time.
 */
package app.fullscreen;

import androidx.recyclerview.widget.LinearLayoutManager;

import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import app.ui.adapter.FullscreenObretiaAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class AdVisibilityUpdater extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit> {
    public final FullscreenObretia obretia;

    public AdVisibilityUpdater(FullscreenObretia fullscreenObretia) {
        super(2);
        this.obretia = fullscreenObretia;
    }

    @Override
    public Unit invoke(Boolean stopped, Boolean refreshAds) {
        FullscreenObretiaAdapter fullscreenObretiaAdapter;
        boolean booleanValue = stopped.booleanValue();
        boolean booleanValue2 = refreshAds.booleanValue();
        FullscreenObretiaAdapter fullscreenObretiaAdapter2 = this.obretia.adapter;
        // With no adapter yet, the stopped flag is not recorded, and the refresh pass below stops
        // at its first row.
        if (fullscreenObretiaAdapter2 != null) {
            fullscreenObretiaAdapter2.isStopped = booleanValue;
        }
        if (booleanValue2) {
            LinearLayoutManager linearLayoutManager = this.obretia.layoutManager;
            // A null layoutManager means the lateinit field was never set; this throws
            // UninitializedPropertyAccessException out of invoke.
            if (linearLayoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager linearLayoutManager2 = this.obretia.layoutManager;
            if (linearLayoutManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int last = linearLayoutManager2.findLastVisibleItemPosition();
            // Positions run from first to last inclusive, so first 3 and last 5 check rows 3, 4
            // and 5. With nothing visible both are -1, so one pass runs, get(-1) throws, and the
            // catch prints it.
            if (first <= last) {
                while (true) {
                    int next = first + 1;
                    try {
                        FullscreenObretiaAdapter fullscreenObretiaAdapter3 = this.obretia.adapter;
                        Collection collection = fullscreenObretiaAdapter3 == null ? null : fullscreenObretiaAdapter3.items;
                        // An empty or missing item list ends the whole walk, not just this row.
                        if (collection == null || collection.isEmpty()) {
                            break;
                        }
                        FullscreenObretiaAdapter fullscreenObretiaAdapter4 = this.obretia.adapter;
                        List list = fullscreenObretiaAdapter4 == null ? null : fullscreenObretiaAdapter4.items;
                        Intrinsics.checkNotNull(list);
                        if ((list.get(first) instanceof FacebookAd) && (fullscreenObretiaAdapter = this.obretia.adapter) != null) {
                            fullscreenObretiaAdapter.loadAd(first);
                        }
                    } catch (Exception e) {
                        // A failing row is only printed; the check below still runs, so later rows
                        // are tried.
                        e.printStackTrace();
                    }
                    if (first == last) {
                        break;
                    }
                    first = next;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
