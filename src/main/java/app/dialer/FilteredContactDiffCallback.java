/*
 * Diffs a ContactSearchAdapter's current contacts against a filtered list for a new query. Old
 * items and the old query are both read live from the adapter, so they must stay unchanged until
 * the diff completes.
 */
package app.dialer;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilteredContactDiffCallback extends DiffUtil.Callback {
    public final ContactSearchAdapter adapter;
    public final List<SimpleContact> contacts;
    public final String query;

    public FilteredContactDiffCallback(ContactSearchAdapter adapter, List<SimpleContact> contacts, String query) {
        super();
        this.adapter = adapter;
        this.contacts = contacts;
        this.query = query;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.adapter.items.get(oldItemPosition), this.contacts.get(newItemPosition))
            && Intrinsics.areEqual(this.adapter.query, this.query);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Because the query is part of this check, no pair matches when the query differs. For
        // example, typing one more letter turns every row into a removal plus an insertion, even
        // for contacts the filter keeps.
        return this.adapter.items.get(oldItemPosition).getContactId() == this.contacts.get(newItemPosition).getContactId()
            && Intrinsics.areEqual(this.adapter.query, this.query);
    }

    @Override
    public int getNewListSize() {
        return this.contacts.size();
    }

    @Override
    public int getOldListSize() {
        return this.adapter.items.size();
    }
}
