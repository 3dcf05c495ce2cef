/*
 * Forwards a long press on one of the user's own audio message rows to the adapter's
 * onMessageLongClick callback. It passes the VoiceMessage found at the holder's current binding
 * position in the adapter's messages.
 */
package app.voicemail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

public final class MyAudioLongClickListener implements View.OnLongClickListener {
    public final VoicemailMessagesAdapter.MyAudioViewHolder holder;
    public final VoicemailMessagesAdapter adapter;

    public MyAudioLongClickListener(VoicemailMessagesAdapter adapter, VoicemailMessagesAdapter.MyAudioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A holder that is no longer bound reports NO_POSITION, so the press is consumed but
        // nothing is reported.
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return true;
        this.adapter.onMessageLongClick.invoke((VoiceMessage) this.adapter.messages.get(this.holder.getBindingAdapterPosition()));
        return true;
    }
}
