/*
 * Runnable that tells the viewer's image adapter that the item at a fixed position has changed, so
 * RecyclerView rebinds that row; it does nothing when no adapter is set.
 */
package app.category;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyItemChangedTask implements Runnable {

    public final int position;
    public final FullscreenImageViewer viewer;

    public NotifyItemChangedTask(FullscreenImageViewer fullscreenImageViewer, int i) {
        // The position is captured at construction, so items that shift in the list later are not
        // taken into account.
        this.viewer = fullscreenImageViewer;
        this.position = i;
    }

    @Override
    public final void run() {
        FullscreenImageViewer viewer = this.viewer;
        int position = this.position;
        Intrinsics.checkNotNullParameter(viewer, "this$0");
        RecyclerView.Adapter adapter = viewer.imageAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }
}
