package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs the full-screen pager's current items against [newItems]. Items (URLs, ads) are their own
 * identity, so equal items are the same row with the same content.
 */
class StringListDiffCallback(
    private val owner: FullscreenImageAdapter,
    private val newItems: List<Any?>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = owner.items.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        owner.items[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        owner.items[oldItemPosition] == newItems[newItemPosition]
}
