package adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * A list with one selected row. Rows carry their position as the view tag and are clicked
 * through ClickDispatcher2, which moves [selected] and redraws the old and the new row.
 */
abstract class SelectableAdapter<T, VH : RecyclerView.ViewHolder>(
    val items: List<T>,
    var selected: T? = null
) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int = items.size
}
