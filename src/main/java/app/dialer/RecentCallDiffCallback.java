/*
 * Diffs a CallHistoryAdapter's current items against a new list for DiffUtil. Old items are read
 * live from adapter.items, which must stay unchanged until the diff ends.
 */
package app.dialer;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentCallDiffCallback extends DiffUtil.Callback {
    public final CallHistoryAdapter adapter;
    public final List<Object> newItems;

    public RecentCallDiffCallback(CallHistoryAdapter adapter, List<? extends Object> newItems) {
        super();
        this.adapter = adapter;
        this.newItems = (List<Object>) newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.adapter.items.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.adapter.items.get(oldItemPosition);
        Object newItem = this.newItems.get(newItemPosition);
        // Two RecentCall items match on equal id alone, so a call whose details changed is
        // reported as changed rather than replaced. A pair that includes any other item type never
        // matches.
        return (oldItem instanceof RecentCall && newItem instanceof RecentCall)
            && ((RecentCall) oldItem).getId() == ((RecentCall) newItem).getId();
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
