package app.dialer.coroutines

import app.prefs.AppHelper
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory

class RecentCallsLoader(
    private val history: CallHistory,
    private val list: ArrayList<RecentCall>
) {

    suspend fun load() {
        // Any Exception from these steps is passed to AppHelper.logException instead of propagating, so load()
        // returns normally.
        try {
            val viewModel = history.getViewModel()
            val blocked = viewModel.dataManager.isPremiumUser()
            val calls = AppHelper.insertFacebookAds(list, blocked)
            history.populateCallLogs(calls)
        } catch (e: Exception) {
             AppHelper.logException(e)
        }
    }
}
