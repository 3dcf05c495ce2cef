/*
 * Builds the contact list the contacts tab shows. It reads the premium flag from the home view
 * model's data manager, passes the contacts and that flag to AppHelper.insertFacebookAds, and
 * hands the returned list to ContactsFragment.submitContacts. It runs as a suspend lambda on a
 * coroutine scope.
 */
package app.coroutines

import app.prefs.AppHelper
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ContactsSyncCoroutine(
    private val fragment: ContactsFragment,
    private val contacts: List<SimpleContact>,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // The cast throws ClassCastException if the fragment's view model is not a
            // HomeViewModel. The catch below logs it, and nothing is submitted.
            val dataManager = (fragment.viewModel.value as HomeViewModel).dataManager
            val isPremium = dataManager.isPremiumUser()
            val items = AppHelper.insertFacebookAds(contacts, isPremium)
            ContactsFragment.submitContacts(fragment, items)
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }
}
