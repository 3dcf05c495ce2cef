/*
 * Feeds DiffUtil by comparing the adapter's current categories with a new list, and treats every
 * pair as different whenever the adapter's selectedCategory differs from the category passed in.
 * The old list is read through owner at call time, so the diff must be computed before
 * owner.categories or selectedCategory is replaced.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiffCallback extends DiffUtil.Callback {
    public final CategoryAdapter owner;
    public final List<MyctunesCategories> newCategories;
    public final String category;

    public CategoryDiffCallback(CategoryAdapter owner, List<MyctunesCategories> newCategories, String category) {
        super();
        this.owner = owner;
        this.newCategories = newCategories;
        this.category = category;
    }

    @Override
    public int getOldListSize() {
        return this.owner.categories.size();
    }

    @Override
    public int getNewListSize() {
        return this.newCategories.size();
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.owner.categories.get(oldItemPosition), this.newCategories.get(newItemPosition)) &&
                Intrinsics.areEqual(this.owner.selectedCategory, category);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MyctunesCategories oldCategory = this.owner.categories.get(oldItemPosition);
        MyctunesCategories newCategory = this.newCategories.get(newItemPosition);
        // Rows are keyed by category_name; if selectedCategory differs from category, no pair
        // matches and DiffUtil removes and reinserts every row.
        return Intrinsics.areEqual(oldCategory.getCategory_name(), newCategory.getCategory_name()) &&
                Intrinsics.areEqual(this.owner.selectedCategory, category);
    }

}
