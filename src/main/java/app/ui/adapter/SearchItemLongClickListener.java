/*
 * On a long press, passes the entry at the holder's current position in MessageAdapter's
 * voiceMessageArrayList to its listener's onMessageAction.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchItemLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter owner;
    public final MessageAdapter.MessageVmsgVH holder;

    public SearchItemLongClickListener(MessageAdapter owner, MessageAdapter.MessageVmsgVH holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        MessageAdapter adapter = owner;
        RecyclerView.ViewHolder viewHolder = holder;

        // NO_POSITION means the holder is not bound, and indexing with -1 would throw; the press
        // is still reported as handled.
        if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return true;
        adapter.listener.onMessageAction(adapter.voiceMessageArrayList.get(viewHolder.getBindingAdapterPosition()));

        return true;
    }
}
