/*
 * Compares the adapter's current message list with a new one for DiffUtil. Rows are matched by
 * getId() and count as unchanged when the whole PendingVMessage objects are equal. The old list is
 * read live from adapter.voiceMessageArrayList, so the diff must be calculated before that field
 * is replaced.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.othermodel.PendingVMessage;

import java.util.List;
import java.util.Objects;

public final class MessageDiffCallback extends DiffUtil.Callback {
    public final MessageAdapter adapter;
    public final List<PendingVMessage> newItems;

    public MessageDiffCallback(MessageAdapter adapter, List<PendingVMessage> newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return adapter.voiceMessageArrayList.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItem, int newItem) {
        return Objects.equals(adapter.voiceMessageArrayList.get(oldItem), newItems.get(newItem));
    }

    @Override
    public boolean areItemsTheSame(int oldItem, int newItem) {

        boolean result = adapter.voiceMessageArrayList.get(oldItem).getId() == newItems.get(newItem).getId();

        return result;
    }

}
