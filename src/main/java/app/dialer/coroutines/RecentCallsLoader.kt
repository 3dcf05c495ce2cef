package app.dialer.coroutines

import app.helpers.Analytics
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory

class RecentCallsLoader(
    private val history: CallHistory,
    private val list: ArrayList<RecentCall>
) {

    suspend fun load() {
        // Any Exception from these steps is passed to ac.a_2.e instead of propagating, so load()
        // returns normally.
        try {
            val viewModel = history.getViewModel()
            val blocked = viewModel.dataManager.isBlocked()
            val calls = Analytics.buildCallList(list, blocked)
            history.populateCallLogs(calls)
        } catch (e: Exception) {
             ac.a_2.e(e)
        }
    }
}
