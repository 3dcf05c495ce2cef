package app.dialer.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import header.HeaderController;

/**
 * Rebuilds headers only on a full data-set change; item-range notifications leave them untouched.
 */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    final HeaderController $controller;

    public AdapterChangeObserver(HeaderController headerController) {
        this.$controller = headerController;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onChanged() {
        this.$controller.invalidateHeaders();
    }
}
