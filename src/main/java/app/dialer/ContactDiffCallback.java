/*
 * Compares a ContactsAdapter's current items with a new list for DiffUtil. Old items are read live
 * from adapter.items, so that list must stay unchanged while the diff runs.
 */
package app.dialer;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ContactDiffCallback extends DiffUtil.Callback {
    public final ContactsAdapter adapter;
    public final List<Object> newItems;

    public ContactDiffCallback(ContactsAdapter adapter, List<? extends Object> newItems) {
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
        // Any pair that includes an item that is not a SimpleContact never counts as the same
        // item, even when the two are equal. DiffUtil therefore treats such rows as removed and
        // inserted.
        return (oldItem instanceof SimpleContact && newItem instanceof SimpleContact)
            && ((SimpleContact) oldItem).getContactId() == ((SimpleContact) newItem).getContactId();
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
