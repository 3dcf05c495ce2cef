/*
 * Handles long presses for two adapters, chosen by kind: kind 0 sends a LongClickEvent from a
 * CategoryImageAdapter, and any other value passes the pressed VoiceMessage to a
 * VoicemailMessagesAdapter's onMessageLongClick. owner and holder must match the kind, or the
 * casts in onLongClick throw ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.voicemail.VoicemailMessagesAdapter;

import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;

    public ItemLongClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View p0) {
        switch (kind) {
            case 0: {
                CategoryImageAdapter adapter = (CategoryImageAdapter) owner;
                RecyclerView.ViewHolder viewHolder = (CategoryImageAdapter.CategoryImageViewHolder) holder;
                adapter.eventListener.onEvent(new CategoryImageAdapter.CategoryEvent.LongClickEvent(viewHolder.getBindingAdapterPosition()));
                // Returning true marks the long press as handled; every branch does so, including
                // the skipped NO_POSITION case.
                return true;
            }
            default: {
                VoicemailMessagesAdapter adapter = (VoicemailMessagesAdapter) owner;
                RecyclerView.ViewHolder viewHolder = (VoicemailMessagesAdapter.MessageViewHolder) holder;
                int position = viewHolder.getBindingAdapterPosition();
                // A holder that is no longer bound reports NO_POSITION (-1), which would fail
                // messages.get, so it is skipped.
                if (position == RecyclerView.NO_POSITION) {
                    return true;
                }
                adapter.onMessageLongClick.invoke((VoiceMessage) adapter.messages.get(position));
                return true;
            }
        }
    }
}
