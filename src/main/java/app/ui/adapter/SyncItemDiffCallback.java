/*
 * Computes DiffUtil updates for ContactSearchAdapter's mixed Obretia and ExtraCell list, where
 * each match also requires owner.searchQuery to equal the category passed in. The old list and the
 * query are both read through owner at call time, so the diff must run before either is replaced.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.response.sync.Obretia;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyncItemDiffCallback extends DiffUtil.Callback {
    public final ContactSearchAdapter owner;
    public final List<Object> newItems;
    public final String category;

    public SyncItemDiffCallback(ContactSearchAdapter owner, List<?> newItems, String category) {
        this.owner = owner;
        // Unchecked cast; the list is only read.
        this.newItems = (List<Object>) newItems;
        this.category = category;
    }

    @Override
    public int getOldListSize() {
        return this.owner.items.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // When the query differs, for example searchQuery "ab" and category "abc", every pair
        // fails here and in areItemsTheSame, so DiffUtil removes and reinserts all rows instead of
        // updating them one by one.
        return Intrinsics.areEqual(owner.items.get(oldItemPosition), newItems.get(newItemPosition)) && Intrinsics.areEqual(owner.searchQuery, this.category);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Only Obretia-to-Obretia or ExtraCell-to-ExtraCell pairs can be the same item. Any mixed
        // pair falls through to false.
        boolean isObretiaMatch = owner.items.get(oldItemPosition) instanceof Obretia && newItems.get(newItemPosition) instanceof Obretia;
        boolean isExtraCellMatch = owner.items.get(oldItemPosition) instanceof ExtraCell && newItems.get(newItemPosition) instanceof ExtraCell;

        // Rows matched here still need equal full contents in areContentsTheSame to skip a rebind.
        if (isObretiaMatch) {
            Obretia oldItem = (Obretia) owner.items.get(oldItemPosition);
            Obretia newItem = (Obretia) newItems.get(newItemPosition);
            // A Obretia row's identity is its number, so edits to other fields update the row in
            // place.
            return (Intrinsics.areEqual(oldItem.getNumber(), newItem.getNumber()) && Intrinsics.areEqual(owner.searchQuery, this.category));
        } else if (isExtraCellMatch) {
            // ignoreCase is false in the comparison below, so types must match in case; two null
            // types compare equal.
            ExtraCell oldItem = (ExtraCell) owner.items.get(oldItemPosition);
            ExtraCell newItem = (ExtraCell) newItems.get(newItemPosition);
            // An ExtraCell row's identity is its type, compared through StringsKt.equals.
            return (kotlin.text.StringsKt.equals(oldItem.getType(), newItem.getType(), false) && Intrinsics.areEqual(owner.searchQuery, category));
        } else {
            return false;
        }
    }
}
