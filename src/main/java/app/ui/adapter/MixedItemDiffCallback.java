/*
 * Lets DiffUtil compare UsersAdapter's current mixed list of Obretia and ExtraCell rows against a
 * new list. Identity comes from areItemsTheSame, and whole-object equality decides whether a
 * matched row must be rebound. The old list is read through owner.items whenever DiffUtil calls
 * back, so the diff must run before owner.items is replaced.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.response.sync.Obretia;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MixedItemDiffCallback extends DiffUtil.Callback {
    public final UsersAdapter owner;
    public final List<Object> newItems;

    public MixedItemDiffCallback(UsersAdapter owner, List<?> newItems) {
        this.owner = owner;
        // The list is only read, so widening the element type to Object is enough to index it.
        this.newItems = (List<Object>) newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
        return Intrinsics.areEqual(owner.items.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = owner.items.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        // Only same-type pairs can match. Obretia rows are keyed by number.
        if (oldItem instanceof Obretia && newItem instanceof Obretia) {
            Obretia oldObretia = (Obretia) oldItem;
            Obretia newObretia = (Obretia) newItem;
            return Intrinsics.areEqual(oldObretia.getNumber(), newObretia.getNumber());
        } else if (oldItem instanceof ExtraCell && newItem instanceof ExtraCell) {
            ExtraCell oldExtraCell = (ExtraCell) oldItem;
            ExtraCell newExtraCell = (ExtraCell) newItem;
            // ExtraCell rows are keyed by type, compared through StringsKt.equals.
            return kotlin.text.StringsKt.equals(oldExtraCell.getType(), newExtraCell.getType(), false);
        } else {
            return false;
        }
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
