/*
 * Lets DiffUtil compare the adapter's current list of category strings with a replacement list.
 * The identity check and the content check both use plain string equality. As a result, an edited
 * string counts as one removal plus one insertion, not as a change. The old side is read live from
 * adapter.list, so the diff has to be calculated before that field is reassigned.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public final class CategoryDiffCallback2 extends DiffUtil.Callback {
    public final CategoryAdapter2 adapter;
    public final List<String> newItems;

    public CategoryDiffCallback2(CategoryAdapter2 adapter, List<String> newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return adapter.list.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItem, int newItem) {
        return Objects.equals(adapter.list.get(oldItem), newItems.get(newItem));
    }

    @Override
    public boolean areItemsTheSame(int oldItem, int newItem) {

        boolean result = Objects.equals((String) adapter.list.get(oldItem), (String) newItems.get(newItem));
        return result;

    }
}
