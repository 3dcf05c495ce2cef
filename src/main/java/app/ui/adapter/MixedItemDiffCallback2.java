package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.response.sync.Obretia;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The old list is adapter.filteredList, read live on every callback. It mixes Obretia, ExtraCell
 * and possibly other objects.
 */
public final class MixedItemDiffCallback2 extends DiffUtil.Callback {

    public final ContactListAdapter adapter;
    public final List<Object> newItems;

    public MixedItemDiffCallback2(ContactListAdapter adapter, List<? extends Object> list) {
        this.adapter = adapter;
        // The unchecked cast is safe to rely on only because the list is read and never written
        // here.
        this.newItems = (List<Object>) list;
    }

    // Compares whole items.
    @Override
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.adapter.filteredList.get(i), this.newItems.get(i2));
    }

    // Obretia match by number, extra cells by type; anything else never matches.
    @Override
    public boolean areItemsTheSame(int i, int i2) {
        if ((this.adapter.filteredList.get(i) instanceof Obretia) && (this.newItems.get(i2) instanceof Obretia)) {
            Obretia obretia = (Obretia) this.adapter.filteredList.get(i);
            Obretia obretia2 = (Obretia) this.newItems.get(i2);
            return Intrinsics.areEqual(obretia.getNumber(), obretia2.getNumber());
        }
        if ((this.adapter.filteredList.get(i) instanceof ExtraCell) && (this.newItems.get(i2) instanceof ExtraCell)) {
            ExtraCell extraCell = (ExtraCell) this.adapter.filteredList.get(i);
            ExtraCell extraCell2 = (ExtraCell) this.newItems.get(i2);
            return StringsKt.equals(extraCell.getType(), extraCell2.getType(), false);
        }
        // Pairs of different types, or of any other type, are never the same item. DiffUtil then
        // reports them as a removal plus an insertion.
        return false;
    }

    // New list size.
    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    // Old list size.
    @Override
    public int getOldListSize() {
        return this.adapter.filteredList.size();
    }
}
