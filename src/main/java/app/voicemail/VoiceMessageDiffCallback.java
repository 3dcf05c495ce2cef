package app.voicemail;

import androidx.recyclerview.widget.o_2;

import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares the adapter's current messages with newList by position. messages is read live, so it
 * must stay unchanged until the comparison finishes.
 */
public final class VoiceMessageDiffCallback extends o_2.b_2 {
    public final VoicemailMessagesAdapter oldAdapter;
    public final List<Object> newList;

    public VoiceMessageDiffCallback(VoicemailMessagesAdapter adapter, List<? extends Object> newList) {
        this.oldAdapter = adapter;
        this.newList = (List<Object>) newList; // Unchecked cast due to type erasure
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldAdapter.messages.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // Returns false when either item is not a VoiceMessage. Only getCreated_date() is
        // compared.
        if (oldAdapter.messages.get(oldItemPosition) instanceof VoiceMessage &&
                newList.get(newItemPosition) instanceof VoiceMessage) {

            VoiceMessage oldItem = (VoiceMessage) oldAdapter.messages.get(oldItemPosition);
            VoiceMessage newItem = (VoiceMessage) newList.get(newItemPosition);

            return Intrinsics.areEqual(oldItem.getCreated_date(), newItem.getCreated_date());
        }
        return false;
    }

    @Override
    public int d() {
        return newList.size();
    }

    @Override
    public int e() {
        return oldAdapter.messages.size();
    }
}
