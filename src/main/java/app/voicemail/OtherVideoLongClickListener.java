/*
 * Turns a long press on another sender's video row into a call to the adapter's onMessageLongClick
 * callback. The callback receives the VoiceMessage at the holder's binding position.
 */
package app.voicemail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

public final class OtherVideoLongClickListener implements View.OnLongClickListener {
    public final VoicemailMessagesAdapter adapter;
    public final VoicemailMessagesAdapter.OtherVideoViewHolder holder;

    public OtherVideoLongClickListener(VoicemailMessagesAdapter adapter, VoicemailMessagesAdapter.OtherVideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true on NO_POSITION swallows the press on a holder that is being detached,
        // without calling back.
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return true;
        this.adapter.onMessageLongClick.invoke((VoiceMessage) this.adapter.messages.get(this.holder.getBindingAdapterPosition()));
        return true;
    }
}
