/*
 * Links a RecyclerView adapter to a sticky-header decoration: once registered, each full
 * data-change notification clears the decoration's header cache, while item-range notifications
 * reach only the base class's empty handlers.
 */
package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration adapter;

    public AdapterChangeObserver(StickyHeaderDecoration controller) {
        this.adapter = controller;
    }

    /**
     * Every onChanged() call makes the controller rebuild its headers.
     */
    @Override
    public void onChanged() {
        this.adapter.clearHeaderCache();
    }
}
