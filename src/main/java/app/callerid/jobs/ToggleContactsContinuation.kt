/*
 * Looks up the current caller's number in the device contacts and switches the details screen
 * between its add-contact and view-contact controls. It also fills in the contact's name and
 * photo. Nothing on screen changes when no caller info is set.
 */
package app.callerid.jobs

import app.contacts.CallDisplayUtils
import app.prefs.AppUtils.setVisible
import app.ui.adapter.CallerDetailsClickListener
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails

class ToggleContactsContinuation(private val details: CallerIDDetails) {
    suspend fun run () {
        val id = details.callerInfo?.mobileNo ?: return
        val contact = details.callerIdViewModel.callerIdRepository.getContactSuspend(id)
        val inContacts = contact != null
        details.binding.apply {
            addContact.setVisible (!inContacts)
            viewContact.setVisible(inContacts)
            viewContact.setOnClickListener (CallerDetailsClickListener(contact, details, 3))
            contactName.text = contact?.display_name
            // A missing photo URI or display name is passed as an empty string.
            CallDisplayUtils.loadImage(details.requireContext(), contact?.photo_uri ?: "",
                    contactImage, contact?.display_name ?: "")
        }
    }
}
