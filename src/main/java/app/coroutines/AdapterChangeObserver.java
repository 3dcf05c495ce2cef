package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.headers.HeaderController;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final HeaderController adapter;

    public AdapterChangeObserver(HeaderController controller) {
        this.adapter = controller;
    }

    /**
     * Every onChanged() call makes the controller rebuild its headers.
     */
    @Override
    public void onChanged() {
        this.adapter.refreshHeaders();
    }
}
