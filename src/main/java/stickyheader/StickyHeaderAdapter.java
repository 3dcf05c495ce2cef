package stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of {@link StickyHeaderDecoration}: rows with the same header id share one header,
 * which is created and bound like a normal view holder.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    /** Id of the header above the row at position; rows in one section return the same id. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH viewHolder, int position);
}
