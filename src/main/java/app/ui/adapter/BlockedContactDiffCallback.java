package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The old list is adapter.contacts, read on each call. Replace contacts only after the diff result
 * exists.
 */
public final class BlockedContactDiffCallback extends DiffUtil.Callback {

    public final BlockedContactAdapter adapter;
    public final List<Blockcontacts> newList;

    public BlockedContactDiffCallback(BlockedContactAdapter blockedContactAdapter, List<Blockcontacts> list) {
        this.adapter = blockedContactAdapter;
        this.newList = list;
    }

    // Compares whole items.
    @Override
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.adapter.contacts.get(i), this.newList.get(i2));
    }

    // Compares phone numbers.
    @Override
    public boolean areItemsTheSame(int i, int i2) {
        Blockcontacts blockcontacts = this.adapter.contacts.get(i);
        Blockcontacts blockcontacts2 = this.newList.get(i2);
        // Contacts with equal phones count as the same item even if name or picture changed; areContentsTheSame()
        // then decides whether to rebind. Two null phones also match.
        return Intrinsics.areEqual(blockcontacts.getPhone(), blockcontacts2.getPhone());
    }

    // New list size.
    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    // Old list size.
    @Override
    public int getOldListSize() {
        return this.adapter.contacts.size();
    }
}
