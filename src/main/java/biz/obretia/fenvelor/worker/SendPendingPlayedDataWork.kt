/*
 * Uploads the locally stored pending played-data records to the server as a WorkManager coroutine
 * job, running on the IO dispatcher. Records come from the repository's pendingPlayedDao and are
 * sent one by one through sendPendingPlayedDataToServer. The job returns success when the user is
 * logged out or every send reports true. It returns retry when any send reports false or anything
 * is thrown.
 */
package biz.obretia.fenvelor.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppHelper
import app.prefs.DataManager
import biz.obretia.fenvelor.data.othermodel.PendingPlayedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ObretiaRepo

class SendPendingPlayedDataWork(context: Context, params: WorkerParameters,
                                private val dataManager: DataManager,
                                private val obretiaRepo: ObretiaRepo) :
    CoroutineWorker(context, params) {

    @SuppressLint("ApplySharedPref")
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // A logged-out user counts as success, so WorkManager does not reschedule the job,
                // and the stored records stay where they are.
                if (!dataManager.isLoggedIn()) {
                    return@withContext Result.success()
                }
                AppHelper.logEvent("SendPendingPlayedServiceStarted")
                val list = obretiaRepo.pendingPlayedDao.getAll()
                var success = true
                // The loop does not stop at a failed send, so the later records still get their
                // attempt, and the single flag remembers that at least one failed.
                for (it in list) {
                    if (!obretiaRepo.sendPendingPlayedDataToServer(it)) {
                        success = false
                    }
                }
                if (success) {
                    Result.success()
                } else {
                    Result.retry()
                }
            }catch (e: Throwable){
                e.printStackTrace()
                Result.retry()
            }
        }
    }


}
