/*
 * Clears the sticky header decoration's cached headers whenever the observed adapter reports a
 * full data change, so headers are rebuilt from the new data.
 */
package app.dialer.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    final StickyHeaderDecoration $controller;

    public AdapterChangeObserver(StickyHeaderDecoration headerController) {
        this.$controller = headerController;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onChanged() {
        this.$controller.clearHeaderCache();
    }
}
