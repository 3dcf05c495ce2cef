/*
 * Builds the list the recent-calls tab shows. It checks through the fragment's home view model
 * whether the user is premium, passes the calls and that flag to AppHelper.insertFacebookAds, and
 * applies the returned list with fragment.applyCallLogs.
 */
package app.coroutines

import app.prefs.AppHelper
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RecentSyncCoroutine(
    private val fragment: RecentFragment,
    private val calls: List<ObretiaRecentCall>,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val isPremium = fragment.homeViewModel.dataManager.isPremiumUser()
            val callsWithAds = AppHelper.insertFacebookAds(calls, isPremium)
            fragment.applyCallLogs(callsWithAds)
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }
}
