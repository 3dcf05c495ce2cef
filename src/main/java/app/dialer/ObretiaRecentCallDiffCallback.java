package app.dialer;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Diffs ObretiaRecentCall rows against a new list. Old items are read live from adapter.items,
 * which must not change during the diff.
 */
public final class ObretiaRecentCallDiffCallback extends DiffUtil.Callback {
    public final RecentAdapter adapter;
    public final List<Object> newItems;

    public ObretiaRecentCallDiffCallback(RecentAdapter adapter, List<? extends Object> newItems) {
        super();
        this.adapter = adapter;
        this.newItems = (List<Object>) newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.adapter.items.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    // Items match when their wrapped recent calls have the same id (or both have none)
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.adapter.items.get(oldItemPosition);
        Object newItem = this.newItems.get(newItemPosition);
        if (oldItem instanceof ObretiaRecentCall && newItem instanceof ObretiaRecentCall) {
            RecentCall oldCall = ((ObretiaRecentCall) oldItem).getRecentCall();
            // The id is boxed so that a missing recent call maps to null. For example, ids 7 and 7
            // match, and null and null match, but null and 7 do not.
            Integer oldId = oldCall == null ? null : Integer.valueOf(oldCall.getId());
            RecentCall newCall = ((ObretiaRecentCall) newItem).getRecentCall();
            return Intrinsics.areEqual(oldId, newCall != null ? Integer.valueOf(newCall.getId()) : null);
        }
        // Any pair that is not two ObretiaRecentCall wrappers never matches.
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
