package repository

import app.data.dao.CallDetailDao
import app.network.auth.ApiService
import app.prefs.AppHelper
import app.prefs.DataManager
import biz.obretia.fenvelor.data.othermodel.CallDetail
import kotlinx.coroutines.flow.first

/**
 * Frequently called numbers: kept in calls_db (CallDetail) and uploaded to the backend, either as
 * the regular call-detail upload or as the one-time first-install invite.
 */
class CallDetailRepo(val dataManager: DataManager, val callDetailDao: CallDetailDao, val apiService: ApiService) {

    suspend fun saveCallDetails(details: List<CallDetail>) {
        callDetailDao.insertAll(details)
    }

    /**
     * Uploads the list; invite marks the first-install invite. Returns the server's result flag;
     * an HTTP failure, a null body or an exception give false. Sent rows are stored again with
     * sent_to_server set.
     */
    suspend fun sendCallDetails(details: List<CallDetail>, invite: Boolean): Boolean {
        try {
            AppHelper.logEvent(if (invite) "FirstInstallInviteSending" else "CallDetailSending")
            val deviceId = dataManager.deviceId.first()
            val response = apiService.sendCallDetails(dataManager.gson.toJson(details), if (invite) 1 else 0, deviceId)
            AppHelper.handleApiError(response.code(), response.body()?.debug_message)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result) {
                details.forEach { it.sent_to_server = true }
                callDetailDao.insertAll(details)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
