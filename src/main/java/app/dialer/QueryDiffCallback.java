/*
 * Diffs a SearchResultsAdapter's current items against new results for a query, reading the old
 * items and the old searchQuery live from the adapter. Contents count as unchanged only when the
 * item is equal and the query is also the same. Since no items are ever paired, DiffUtil treats
 * every old row as removed and every new one as inserted.
 */
package app.dialer;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QueryDiffCallback extends DiffUtil.Callback {
    public final SearchResultsAdapter adapter;
    public final List<Object> newItems;
    public final String query;

    public QueryDiffCallback(SearchResultsAdapter adapter, List<? extends Object> newItems, String query) {
        super();
        this.adapter = adapter;
        this.newItems = (List<Object>) newItems;
        this.query = query;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.adapter.items.get(oldItemPosition), this.newItems.get(newItemPosition))
            && Intrinsics.areEqual(this.adapter.searchQuery, this.query);
    }

    // Search results are never treated as the same item, so every change re-binds
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.adapter.items.size();
    }
}
