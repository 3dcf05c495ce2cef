package repository

import app.calls.dao.RecentCallDao
import app.coroutine.firstElement
import app.prefs.AppUtils
import app.prefs.DataManager

class RecentCallRepo (
    private val store: DataManager,
    private val callLogStore: RecentCallDao,
    private val callLogProvider: CallLogProvider
) {
    suspend fun refreshCallLog() {
        val calls = callLogProvider.getCallLogs("")
        "Call logs : ${calls.toJson2()}".log()
        // Delete then insert leaves only the provider's current rows, so no stale entries survive
        // a refresh.
        callLogStore.deleteAllRecentCalls()
        callLogStore.insertRecentCalls(calls)
    }

    suspend fun updateBlock(phone: String, isBlocked: Boolean) {
        val countryCode = store.selectedMyObretiaFlow.firstElement()
        // The update key is the number formatted with the selected value, not the raw input.
        AppUtils.formatPhoneNumber(phone, countryCode).let {
            callLogStore.updateBlockStatus(it, isBlocked)
        }
    }
}
