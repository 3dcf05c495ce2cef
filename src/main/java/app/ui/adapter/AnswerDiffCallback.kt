package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment.AnswerStyleData

/** Diff between the adapter's current style rows and new ones; a row is one style identifier. */
class AnswerDiffCallback(
    private val adapter: AnswerStyleAdapter,
    private val newItems: List<AnswerStyleData>,
) : DiffUtil.Callback() {

    private val oldItems = adapter.items

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].identifier == newItems[newItemPosition].identifier

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
