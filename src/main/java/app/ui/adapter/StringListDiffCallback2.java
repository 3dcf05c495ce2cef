/*
 * Compares CategoryImageAdapter's current strings with a new list for DiffUtil, reading the old
 * list through owner.categories at call time.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StringListDiffCallback2 extends DiffUtil.Callback {
    public final CategoryImageAdapter owner;
    public final List<String> newItems;

    public StringListDiffCallback2(CategoryImageAdapter owner, List<String> newItems) {
        super();
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(owner.categories.get(oldPosition), newItems.get(newPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Identity and contents use the same string equality, so an edited path shows as a removal
        // plus an insertion, never as an in-place change.
        return Intrinsics.areEqual(owner.categories.get(oldPosition), newItems.get(newPosition));
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return owner.categories.size();
    }


}
