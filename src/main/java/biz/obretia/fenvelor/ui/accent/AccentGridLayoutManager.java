/*
 * Lays out a RecyclerView grid whose span count follows the available width. On each layout pass
 * where the size has changed, it divides the width inside the padding by a fixed 64dp column width
 * and sets that as the span count before the normal grid layout runs.
 */
package biz.obretia.fenvelor.ui.accent;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AccentGridLayoutManager extends GridLayoutManager {

    public int columnWidth;
    public int lastWidth;
    public int lastHeight;

    public AccentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // each column is 64dp wide
        this.columnWidth = (int)TypedValue.applyDimension(1, 64.0F, context.getResources().getDisplayMetrics());
        // Minus one never matches a real size, so the first pass with a non-zero size always
        // computes the span count.
        this.lastWidth = -1;
        this.lastHeight = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // recompute the span count only when the layout size has changed
        if ((this.getWidth() > 0) && (this.getHeight() > 0)) {
            if ((this.lastWidth != this.getWidth()) || (this.lastHeight != this.getHeight())) {

                // At a density of 2.75, columns are 176px, so a 1080px width with no padding gives
                // 6 spans; Math.max keeps at least one span when less than a column fits.
                int spanCount = Math.max(1, (this.getWidth() - this.getPaddingRight() - this.getPaddingLeft()) / this.columnWidth);

                this.setSpanCount(spanCount);
            }
        }
        this.lastWidth = this.getWidth();
        this.lastHeight = this.getHeight();
        super.onLayoutChildren(recycler, state);
    }
}
