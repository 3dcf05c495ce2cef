/*
 * Supplies DiffUtil with a comparison of TroubleshootAdapter's current entries against a new list,
 * reading the old list through owner.items at call time.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.TroubleshootData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootDiffCallback extends DiffUtil.Callback {
    public final TroubleshootAdapter owner;
    public final List<TroubleshootData> newItems;

    public TroubleshootDiffCallback(TroubleshootAdapter owner, List<TroubleshootData> newItems) {
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Uses TroubleshootData equality; a false result rebinds the row.
        return Intrinsics.areEqual(owner.items.get(oldPosition), newItems.get(newPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Entries are keyed by type, so a status or text change on the same type updates the row
        // in place through areContentsTheSame.
        return Intrinsics.areEqual(owner.items.get(oldPosition).getType(), newItems.get(newPosition).getType());
    }

    @Override
    public int getOldListSize() {
        return owner.items.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }
}
