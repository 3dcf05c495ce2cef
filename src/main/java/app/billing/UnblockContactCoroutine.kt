/*
 * Unblocks one contact by phone number through the fragment's view-model repository. It then
 * refreshes the fragment's list, and either shows a retry toast or logs the repository's response.
 */
package app.billing

import app.prefs.AppUtils

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Blockcontacts
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment

class UnblockContactCoroutine(private val context: ObretiaBlockedContactsFragment, private val contact: Blockcontacts) {

    suspend fun unblockContact() {

        val viewModel = context.viewModel

        val response = viewModel.blockedUserRepository.unblockUser(contact.phone)

        // The list reloads before the result is checked, so it refreshes whether or not the
        // unblock succeeded.
        context.refreshList();

        if (response == null) {
            val activity = context.activity

            // activity is null once the fragment is detached, and then no toast is shown.
            activity?.also {
                AppUtils.toast(it, context.getString(R.string.try_again))
            }
        } else {
            AppUtils.logger(message = response)
        }
    }
}
