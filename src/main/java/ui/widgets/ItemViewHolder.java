/*
 * Base list holder that stretches its item view to full list width with wrapped height, plus a
 * factory interface that adapters use to build holders from a Context alone.
 */
package ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T, L> extends RecyclerView.ViewHolder {

    public interface ViewHolderFactory<VH extends RecyclerView.ViewHolder> {
        @NonNull
        VH create(@NonNull final Context context);
    }

    /**
     * Stretches the item view to the full width of the list.
     */
    public ItemViewHolder(@NonNull final View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
