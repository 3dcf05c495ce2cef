/*
 * Checks through the users fragment's view model whether the user is premium, passes the items and
 * that flag to AppHelper.insertFacebookAds, and submits the result with submitUsers. Any exception
 * along the way is logged and not rethrown.
 */
package app.coroutines

import app.prefs.AppHelper
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment

class UsersSyncCoroutine(
    private val fragment: UsersFragment,
    private val items: ArrayList<Any>
) {

    suspend fun run() {
        try {
            val isPremium = fragment.viewModel.value.dataManager.isPremiumUser()
            val result = AppHelper.insertFacebookAds(items, isPremium)
            fragment.submitUsers(result)
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }
}
