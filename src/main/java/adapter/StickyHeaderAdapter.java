package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of sticky headers: positions sharing a header id share one header view.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    /** Header id of the item at position. */
    long getItemId(int position);

    VH createViewHolder(ViewGroup parent);

    void bindViewHolder(VH holder, int position);
}
