/*
 * Copies the device call log into the local recent-call store and records a block flag for a phone
 * number formatted with the selected country value.
 */
package repository

import app.calls.dao.RecentCallDao
import kotlinx.coroutines.flow.first
import app.prefs.AppUtils
import app.prefs.DataManager

class RecentCallRepo (
    private val store: DataManager,
    val callLogStore: RecentCallDao,
    private val callLogProvider: ContactCallRepository.MyContactsDataSource
) {
    suspend fun refreshCallLog() {
        val calls = callLogProvider.getCallLogs("")
        AppUtils.log("Call logs : ${AppUtils.toJson2(calls)}")
        // Deleting first makes the store match the latest read, so entries gone from the log
        // disappear.
        callLogStore.deleteAllRecentCalls()
        callLogStore.insertRecentCalls(calls)
    }

    suspend fun updateBlock(phone: String, isBlocked: Boolean) {
        val countryCode = store.selectedMyObretiaFlow.first()
        AppUtils.formatPhoneNumber(phone, countryCode).let {
            callLogStore.insertRecentCall(it, isBlocked)
        }
    }
}
