package app.ui.common

import ui.widgets.ItemAdapter
import ui.widgets.ItemViewHolder

/**
 * The accent picker's list: one swatch per style, the [selectedItem] drawn checked (and not
 * clickable). [ItemAdapter] does the counting and binding through these fields.
 */
class AdapterState(
    listener: Listener,
    @JvmField var selectedItem: ItemKind?
) : ItemAdapter<ItemKind, AdapterState.Listener, AccentViewHolder>(listener) {

    /** Told when a swatch is tapped. */
    interface Listener {
        fun onAccentClick(item: ItemKind)
    }

    @JvmField
    val items: List<ItemKind> = List(ItemKind.count) { ItemKind.fromPosition(it) }

    @JvmField
    val holderFactory: ItemViewHolder.ViewHolderFactory<AccentViewHolder> = AccentViewHolder.FACTORY

    /** Moves the check to [item]; only the two rows whose state changes are redrawn. */
    fun select(item: ItemKind) {
        val old = selectedItem
        selectedItem = item
        if (old != null) notifyItemChanged(old.index, SELECTION_CHANGED)
        notifyItemChanged(item.index, SELECTION_CHANGED)
    }

    companion object {
        /** Payload of a selection-only change, so the swatch is not rebound. */
        const val SELECTION_CHANGED = "selection"
    }
}
