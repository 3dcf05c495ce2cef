/*
 * Builds and shows a popup menu for a ctune row, and does nothing when the item has no userctunes.
 */
package app.ui.search

import android.view.View
import android.widget.PopupMenu
import kotlinx.coroutines.flow.first
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment

suspend fun showMenuCoroutine(userctunes: Obretia?, fragment: SearchObretiaFragment, v: View){
    userctunes!!.userctunes?.let {
        val popup = PopupMenu(fragment.requireContext(), v);
        popup.menuInflater
            .inflate(R.menu.popup_menu_ctune_item, popup.menu)
        // The same item reads default_c when the ctune is already permanent, offering to undo it.
        popup.menu.findItem(R.id.menu_allowed_permenent).title =
            if (it.allowed_permenent)
                fragment.getString(R.string.default_c) else
                fragment.getString(R.string.allow_permanently)

        // Adding to contacts is offered only when no contact is linked.
        popup.menu.findItem(R.id.menu_add_to_contact).isVisible =
            (userctunes.contact == null)


        // Waits for the first answerStyleFlow value; a true value hides the permanent-allow item.
        popup.menu.findItem(R.id.menu_allowed_permenent).isVisible =
            !fragment.dataManager!!.answerStyleFlow.first()

        popup.setOnMenuItemClickListener(
            MenuItemClickListener(
                fragment,
                it,
                userctunes
            )
        )
        popup.show()
    }
}
