/*
 * Compares the adapter's imageList with a new list of Videos for DiffUtil. Rows match when their
 * getId() values are equal under Objects.equals, and are unchanged when the Videos objects are
 * equal. The old list is read live from the adapter, so the diff has to be calculated before
 * imageList is reassigned.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.modules.pexels.model.Videos;

import java.util.List;
import java.util.Objects;

public final class VideoDiffCallback extends DiffUtil.Callback {
    public final VideoAdapter adapter;
    public final List<Videos> newItems;

    public VideoDiffCallback(VideoAdapter adapter, List<Videos> newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return adapter.imageList.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItem, int newItem) {
        return Objects.equals(adapter.imageList.get(oldItem), newItems.get(newItem));
    }

    @Override
    public boolean areItemsTheSame(int oldItem, int newItem) {

        boolean result = Objects.equals(adapter.imageList.get(oldItem).getId(), newItems.get(newItem).getId());

        return result;
    }

}
