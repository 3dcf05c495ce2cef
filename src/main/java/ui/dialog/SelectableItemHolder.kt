/*
 * Binds one row of a dialog list and handles taps on it. When the adapter waits for a positive
 * button and that button exists, a tap only moves the activated item, stored under
 * "activated_index" in the dialog config. Otherwise the tap calls the adapter's selection callback
 * with the tapped item, then dismisses an auto-dismissing dialog that has no action buttons.
 */
package ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dialogs.getActionButton
import dialogs.hasActionButtons
import dialogs.isNonNull

class SelectableItemHolder(
    itemView: View,
    val adapter: ListItemAdapter
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Throws ClassCastException if the row's root is not a ViewGroup or its first child is not a
     * TextView.
     */
    val titleView: TextView = itemView.let {
        it as ViewGroup
        it.getChildAt(0) as TextView
    }

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val currentIndex = adapterPosition
        val adapterInstance = adapter
        if (adapterInstance.waitForPositiveButton) {
            val dialog = adapterInstance.dialog
            val actionButton = dialog.getActionButton(1)
            // While the dialog waits for its action button, a click only moves the activated item
            if (actionButton.isNonNull()) {
                val previousIndex = adapterInstance.dialog.config["activated_index"] as? Int
                adapterInstance.dialog.config["activated_index"] = currentIndex
                if (previousIndex != null) {
                    // Redrawing both the old and the new row moves the highlight; on the first tap
                    // there is no previous index to redraw.
                    adapterInstance.notifyItemChanged(previousIndex)
                }
                adapterInstance.notifyItemChanged(currentIndex)
                return
            }
        }
        val selectionCallback = adapterInstance.selection
        if (selectionCallback != null) {
            selectionCallback.invoke(adapterInstance.dialog, currentIndex, adapterInstance.items[currentIndex])
        }

        val callbackDialog = adapterInstance.dialog
        // Dialogs with action buttons stay open so the user can confirm with a button instead.
        if (callbackDialog.autoDismiss && !callbackDialog.hasActionButtons()) {
            adapterInstance.dialog.dismiss()
        }
    }
}
