package biz.obretia.fenvelor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppHelper
import app.prefs.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.CallTimeRepo

/**
 * Averages the recorded answer times (CallTimeInfo) into CallTimeInfoServer rows and uploads them.
 */
class CallTimeAverageWork(context: Context, params: WorkerParameters,
                          private val callTimeRepo: CallTimeRepo,
                          private val dataManager: DataManager) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // Nothing is averaged or sent for a logged-out user; success stops the retries.
                if (!dataManager.isLoggedIn()) {
                    return@withContext Result.success()
                }
                AppHelper.logEvent("CallTimeAverageWorkStarted")
                callTimeRepo.saveAverages()
                if (callTimeRepo.sendAverages()) Result.success() else Result.retry()
            } catch (e: Throwable) {
                e.printStackTrace()
                Result.retry()
            }
        }
    }
}
