/*
 * Builds and shows the popup menu for one Obretia entry. Item titles and visibility depend on the
 * entry's own flags and on the first value read from a data-manager flow. Clicks go to
 * ObretiaMenuItemListener, which receives both the entry and its userctunes. The function suspends
 * because it waits for that flow value before the menu appears.
 */
package app.coroutines

import android.view.View
import android.widget.PopupMenu
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment

internal suspend fun ObretiaFragment.showMenu(obretia: Obretia, view: View) {
    // Entries without userctunes return early, so no menu is shown for them.
    val userObretia = obretia.userctunes ?: return
    var popupMenu = PopupMenu(requireContext(), view)
    popupMenu.menuInflater.inflate(R.menu.popup_menu_ctune_item, popupMenu.menu)
    val allowedButton = popupMenu.menu.findItem(R.id.menu_allowed_permenent)
    // The title follows the current state. For example, when allowed_permenent is true, the item
    // reads default_c instead of allow_permanently.
    val allowedMenuButtonTitle = if (userObretia.allowed_permenent)
        R.string.default_c
    else
        R.string.allow_permanently
    allowedButton.setTitle(getString(allowedMenuButtonTitle))
    val addToContactMenuButton = popupMenu.menu.findItem(R.id.menu_add_to_contact)
    // "Add to contact" is offered only when the entry has no linked contact.
    addToContactMenuButton.isVisible = obretia.contact == null
    val alwayAllowdMenuButton = popupMenu.menu.findItem(R.id.menu_allowed_permenent)
    val isPermanentAllowed = dataManager.answerStyleFlow
    // This is the same item as allowedButton. It is hidden when the first element of
    // answerStyleFlow is true.
    alwayAllowdMenuButton.isVisible = !isPermanentAllowed.first()
    popupMenu.setOnMenuItemClickListener(ObretiaMenuItemListener(this, userObretia, obretia))
    // show runs only after first() has returned. If the flow has not yet emitted, the menu does
    // not appear until it does.
    popupMenu.show()
}

/** The launch block of an entry's preview tap: shows that entry's popup menu at [view]. */
class ShowMenuContinuation(
    private val obretia: Obretia,
    private val fragment: ObretiaFragment,
    private val view: View,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Forwards the captured entry and anchor view.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.showMenu(obretia, view)
}
