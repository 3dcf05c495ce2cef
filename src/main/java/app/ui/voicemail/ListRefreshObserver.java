/*
 * Forwards a RecyclerView adapter's whole-data-set change to a RefreshCallback. Only onChanged is
 * overridden, so item-range notifications such as notifyItemChanged do not trigger a refresh.
 */
package app.ui.voicemail;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.RefreshCallback;

public final class ListRefreshObserver extends RecyclerView.AdapterDataObserver {

    public final RefreshCallback callback;

    public ListRefreshObserver(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged() {
        callback.refresh();
    }
}
