/*
 * Tells DiffUtil how BlockedNumbersAdapter's current numbers list compares with a new list. Items
 * are matched by getNumberToCompare(), and a matched pair is rebound only when the whole objects
 * differ by equals. The old list is read live from adapter.numbers on every call, so it has to
 * stay as it was until the diff finishes.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.BlockedNumber;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BlockedNumberDiffCallback extends DiffUtil.Callback {

    public final BlockedNumbersAdapter adapter;
    public final List<BlockedNumber> newList;

    public BlockedNumberDiffCallback(BlockedNumbersAdapter adapter, List<BlockedNumber> list) {
        this.adapter = adapter;
        this.newList = list;
    }

    // Compares whole items.
    @Override
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.adapter.numbers.get(i), this.newList.get(i2));
    }

    // Compares the numbers used for matching.
    @Override
    public boolean areItemsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.adapter.numbers.get(i).getNumberToCompare(), this.newList.get(i2).getNumberToCompare());
    }

    // New list size.
    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    // Old list size.
    @Override
    public int getOldListSize() {
        return this.adapter.numbers.size();
    }
}
