package repository

import app.calltime.data.CallTimeInfoDao
import app.calltime.data.CallTimeInfoServerDao
import app.network.auth.ApiService
import app.prefs.AppHelper
import app.prefs.DataManager
import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo
import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer
import kotlinx.coroutines.flow.first
import java.util.Calendar

/**
 * Answer times of incoming calls (CallTimeInfo, one row per call) are averaged per quarter of the
 * day into CallTimeInfoServer rows, which wait in the database until the backend accepts them.
 */
class CallTimeRepo(
    val dataManager: DataManager,
    val apiService: ApiService,
    val callTimeInfoDao: CallTimeInfoDao,
    val callTimeInfoServerDao: CallTimeInfoServerDao
) {

    /** Records how long an incoming call that arrived at [arrived] rang before it was answered. */
    suspend fun recordAnswer(arrived: Long, answered: Long) {
        callTimeInfoDao.insert(CallTimeInfo(callArrived = arrived, callAnsweredInSec = (answered - arrived) / 1000))
    }

    /**
     * Turns every recorded call into one average per quarter of the day (0 = 00:00-05:59 ... 3 =
     * 18:00-23:59, by the time the call arrived). The recorded calls are deleted once their
     * averages are stored.
     */
    suspend fun saveAverages() {
        val calls = callTimeInfoDao.getAll()
        if (calls.isEmpty()) return
        val userId = dataManager.userDataFlow.first()?.id ?: return
        val deviceId = dataManager.deviceId.first()
        val calendar = Calendar.getInstance()
        calls.groupBy {
            calendar.timeInMillis = it.callArrived
            calendar.get(Calendar.HOUR_OF_DAY) / 6
        }.forEach { (quarter, inQuarter) ->
            val average = inQuarter.sumOf { it.callAnsweredInSec } / inQuarter.size
            callTimeInfoServerDao.insert(
                CallTimeInfoServer(
                    average_answering_sec = average,
                    quarter = quarter,
                    total_calls = inQuarter.size,
                    user_id = userId,
                    device_id = deviceId
                )
            )
        }
        calls.forEach { callTimeInfoDao.delete(it) }
    }

    /**
     * Uploads every stored average in one request and deletes them once the server confirms.
     * Returns true when nothing is left to send; an HTTP failure, a false result or an exception
     * give false and keep the rows for the next run.
     */
    suspend fun sendAverages(): Boolean {
        try {
            val pending = callTimeInfoServerDao.getAll()
            if (pending.isEmpty()) return true
            AppHelper.logEvent("CallTimeAverageSending")
            val response = apiService.sendCallTimes(dataManager.gson.toJson(pending), dataManager.deviceId.first())
            AppHelper.handleApiError(response.code(), response.body()?.debug_message)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result) {
                callTimeInfoServerDao.deleteAll(pending)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
