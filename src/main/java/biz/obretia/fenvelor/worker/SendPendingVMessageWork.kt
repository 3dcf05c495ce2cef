/*
 * Uploads the queued voice messages from the repository's sender store while an ongoing sync
 * notification is shown. Like the played-data worker, it returns success when the user is logged
 * out. It also returns success when every sendVMessageToServer call reports true, and retry
 * otherwise or on any Throwable. The notification is posted under id 68932 before the upload loop,
 * and that same id is cancelled on both the normal and the exception path. The id must therefore
 * match in all three places.
 */
package biz.obretia.fenvelor.worker

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.DataManager
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.PendingVMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import repository.VoiceMessageRepo

class SendPendingVMessageWork(val context: Context, params: WorkerParameters,
                              private val vmessageRepo: VoiceMessageRepo,
                              private val dataManager: DataManager) :
    CoroutineWorker(context, params) {

    @SuppressLint("ApplySharedPref")
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                if (!dataManager.isLoggedIn()) {
                    return@withContext Result.success()
                }
                AppHelper.logEvent("SendPendingMessageServiceStarted")
                var success = true
                val user_data = dataManager.userDataFlow.first()
                if(user_data == null){
                    Data.EMPTY
                }
                // The notification is posted before the loop so that it stays visible for the
                // whole upload, and it is removed at the cancel calls below.
                showSyncNotification(this@SendPendingVMessageWork)
                val list = vmessageRepo.sender.getAll()
                // A failed send only clears the flag, so the remaining messages are still
                // attempted in the same run.
                for (it in list) {
                    if (!vmessageRepo.sendVMessageToServer(it)) {
                        success = false
                    }
                }
                // The notification is cancelled before the result is chosen, so it disappears
                // whether the run ends in success or retry.
                AppUtils.getNotificationManager(context).cancel(68932)
                if (success) {
                    Result.success()
                } else {
                    Result.retry()
                }
            }catch (e: Throwable){
                e.printStackTrace()
                // The notification is ongoing and the user cannot swipe it away, so it is also
                // cancelled here to keep it from lingering after an exception.
                AppUtils.getNotificationManager(context).cancel(68932)
                Result.retry()
            }
        }
    }

    companion object {
        /**
         * This builds an indeterminate progress notification: max 100, progress 0 and the
         * indeterminate flag set. The title doubles as the ticker, and alerting happens only once
         * if the notification is reposted. It takes the worker itself in order to reach both
         * applicationContext and the context constructor property.
         */
        fun showSyncNotification(work: SendPendingVMessageWork) {
            val channel = work.applicationContext.getString(R.string.others_nc_id)
            val channelName =
                work.applicationContext.getString(R.string.others_nc_name)
            val title = work.applicationContext.getString(R.string.other_nc_title)
            val builder = NotificationCompat.Builder(work.applicationContext, channel)
                .apply {
                    setContentTitle(title)
                    setTicker(title)
                    color = work.applicationContext.getColor(R.color.teal_200)
                    setSmallIcon(R.drawable.ic_sync_black_24dp)
                    setOngoing(true)
                    setOnlyAlertOnce(true)
                    setProgress(100, 0, true)
                    // Notification channels exist only from API 26. On those versions the
                    // builder's channel id is replaced with the id of the low-importance channel
                    // returned by AppHelper.createNotificationChannel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setChannelId(
                            AppHelper.createNotificationChannel(
                                work.applicationContext,
                                channel,
                                channelName,
                                NotificationManager.IMPORTANCE_LOW
                            ).id
                        )
                    }
                }
            // The notification is posted through the worker's context property, while the builder
            // above uses applicationContext.
            AppUtils.getNotificationManager(work.context).notify(68932, builder.build())
        }
    }

}
