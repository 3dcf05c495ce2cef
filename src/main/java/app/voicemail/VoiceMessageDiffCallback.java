/*
 * Lets DiffUtil compare the VoicemailMessagesAdapter's current messages with a new list. Two items
 * are the same when they are equal objects. A VoiceMessage pair is unchanged when their created
 * dates match.
 */
package app.voicemail;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceMessageDiffCallback extends DiffUtil.Callback {
    public final VoicemailMessagesAdapter oldAdapter;
    public final List<Object> newList;

    public VoiceMessageDiffCallback(VoicemailMessagesAdapter adapter, List<? extends Object> newList) {
        this.oldAdapter = adapter;
        this.newList = (List<Object>) newList; // Unchecked cast due to type erasure
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldAdapter.messages.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldAdapter.messages.get(oldItemPosition) instanceof VoiceMessage &&
                newList.get(newItemPosition) instanceof VoiceMessage) {

            VoiceMessage oldItem = (VoiceMessage) oldAdapter.messages.get(oldItemPosition);
            VoiceMessage newItem = (VoiceMessage) newList.get(newItemPosition);

            // Only created_date is compared; edits to other fields of a message with the same date
            // do not trigger a rebind.
            return Intrinsics.areEqual(oldItem.getCreated_date(), newItem.getCreated_date());
        }
        // Any item that is not a VoiceMessage is never treated as unchanged, so such rows are
        // always rebound.
        return false;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        // Read from the adapter at diff time, so the adapter's messages must still hold the old
        // list while DiffUtil runs.
        return oldAdapter.messages.size();
    }
}
