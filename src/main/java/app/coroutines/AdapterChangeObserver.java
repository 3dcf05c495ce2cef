package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.headers.HeaderController;

public final class AdapterChangeObserver extends RecyclerView.g_2 {
    public final HeaderController adapter;

    public AdapterChangeObserver(HeaderController controller) {
        this.adapter = controller;
    }

    /**
     * Every a() call makes the controller rebuild its headers.
     */
    @Override
    public void a() {
        this.adapter.refreshHeaders();
    }
}
