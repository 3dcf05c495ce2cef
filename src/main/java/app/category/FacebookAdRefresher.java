/*
 * Two-boolean callback for FullscreenImageViewer: the first value is copied to the image adapter's
 * destroyed field, and when the second value is true, each ad entry among the currently visible
 * rows is asked to load its ad. The visible range comes from the viewer's layout manager, which
 * must already be set. The adapter and its item list may be absent, and then nothing is loaded.
 */
package app.category;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.FullscreenImageAdapter;

import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FacebookAdRefresher extends Lambda implements Function2 {

    public final FullscreenImageViewer viewer;

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        FullscreenImageAdapter fullscreenImageAdapter = this.viewer.imageAdapter;
        if (fullscreenImageAdapter != null) {
            // This is set even when no reload is requested; a null adapter skips it without error.
            fullscreenImageAdapter.destroyed = booleanValue;
        }
        if (booleanValue2) {
            LinearLayoutManager linearLayoutManager = this.viewer.layoutManager;
            if (linearLayoutManager == null) {
                // The layout manager is a late-initialized property, so reading it before it is
                // set throws instead of yielding null.
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            // Example: with rows 3 to 5 on screen, e1 = 3 and g1 = 5, and the loop below visits 3,
            // 4 and 5.
            int e1 = linearLayoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager linearLayoutManager2 = this.viewer.layoutManager;
            if (linearLayoutManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int g1 = linearLayoutManager2.findLastVisibleItemPosition();
            // Reload the ads among the currently visible items.
            if (e1 <= g1) {
                while (true) {
                    // The next index is computed before the body, so advancing still works after
                    // an exception is caught.
                    int i = e1 + 1;
                    try {
                        FullscreenImageAdapter fullscreenImageAdapter2 = this.viewer.imageAdapter;
                        List list = fullscreenImageAdapter2 == null ? null : fullscreenImageAdapter2.items;
                        if (list == null || list.isEmpty()) {
                            // An empty or missing list ends the whole scan, not just this
                            // position.
                            break;
                        }
                        FullscreenImageAdapter fullscreenImageAdapter3 = this.viewer.imageAdapter;
                        List items = fullscreenImageAdapter3 == null ? null : fullscreenImageAdapter3.items;
                        Intrinsics.checkNotNull(items);
                        if (items.get(e1) instanceof FacebookAd) {
                            FullscreenImageAdapter fullscreenImageAdapter4 = this.viewer.imageAdapter;
                            if (fullscreenImageAdapter4 != null) {
                                fullscreenImageAdapter4.loadAd(e1);
                            }
                        }
                    } catch (Exception e) {
                        // A failure at one position, such as an index past the end of the list, is
                        // printed and the scan moves on.
                        e.printStackTrace();
                    }
                    // The bound is tested after the body, so the last visible position g1 is
                    // processed as well.
                    if (e1 == g1) {
                        break;
                    }
                    e1 = i;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public FacebookAdRefresher(FullscreenImageViewer fullscreenImageViewer) {
        // Arity 2 matches the two Boolean arguments that invoke unpacks.
        super(2);
        this.viewer = fullscreenImageViewer;
    }
}
