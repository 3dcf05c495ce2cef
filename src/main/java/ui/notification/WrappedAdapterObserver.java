/*
 * Adapter observer that tells a StickyHeaderDecoration to invalidate its headers when the adapter
 * signals a full data change; range notifications fall through to the default empty handlers.
 */
package ui.notification;

import androidx.recyclerview.widget.RecyclerView;

import stickyheader.StickyHeaderDecoration;

public final class WrappedAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration wrappedAdapter;

    public WrappedAdapterObserver( final StickyHeaderDecoration wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public void onChanged() {
        this.wrappedAdapter.invalidateHeaders();
    }
}
