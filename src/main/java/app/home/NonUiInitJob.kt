package app.home

import app.push.alarm.NotificationScheduler
import app.push.alarm.addPredefinedNotifications
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.viewmodel.tasks.FcmRefresher
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import biz.obretia.fenvelor.worker.CallTimeAverageWork
import biz.obretia.fenvelor.worker.DailyRefreshCustomCategoryImageWork
import biz.obretia.fenvelor.worker.UpdateUserPhoneBook
import biz.obretia.fenvelor.worker.callsdb.CallDetailWork
import biz.obretia.fenvelor.worker.callsdb.FirstInstallInvite
import biz.obretia.fenvelor.worker.syncwork.DownloadWork
import biz.obretia.fenvelor.worker.syncwork.SyncWork
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

/**
 * Background start-up work of Home (run on Dispatchers.IO): sends the FCM token to the server when
 * it has not been sent yet, queues the server sync followed by the media downloads, and keeps the
 * daily refresh of the category media scheduled.
 */
class NonUiInitJob(private val home: Home) : suspend (CoroutineScope) -> Unit {

    constructor(home: Home, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(home)

    // Resolved here, on the main thread where Home creates the job.
    private val viewModel: HomeViewModel = Home.getViewModel(home)
    private val context: Context = home.applicationContext

    override suspend fun invoke(scope: CoroutineScope) {
        // A failing token update must not keep the sync from being queued.
        try {
            FcmRefresher(viewModel).refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The predefined tips are stored and their alarms set once, on Home's first start.
        try {
            if ((NotificationScheduler.prefs?.getInt("event_db_init_two", 0) ?: 0) == 0) addPredefinedNotifications()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            enqueueSync(context, ExistingWorkPolicy.KEEP)
            scheduleDailyRefresh(context)
            scheduleStatistics(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** Unique name of the sync chain (SyncWork, then DownloadWork). */
        const val SYNC_WORK_NAME = "sync_work"
        const val DOWNLOAD_WORK_TAG = "download_work"
        const val DAILY_REFRESH_WORK_NAME = "daily_refresh_category_work"

        private fun networkConstraints(): Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /**
         * Queues a server sync and, once it succeeds, the download of the media it stored. With KEEP
         * a sync already queued or running is left alone; REPLACE starts a fresh one.
         */
        @JvmStatic
        fun enqueueSync(context: Context, policy: ExistingWorkPolicy) {
            val sync = OneTimeWorkRequest.Builder(SyncWork::class.java)
                .setConstraints(networkConstraints())
                .addTag(SYNC_WORK_NAME)
                .build()
            val download = OneTimeWorkRequest.Builder(DownloadWork::class.java)
                .setConstraints(networkConstraints())
                .addTag(DOWNLOAD_WORK_TAG)
                .build()
            WorkManager.getInstance(context)
                .beginUniqueWork(SYNC_WORK_NAME, policy, sync)
                .then(download)
                .enqueue()
        }

        /** Once a day, on a network, the custom category images and videos are renewed. */
        @JvmStatic
        fun scheduleDailyRefresh(context: Context) {
            val request = PeriodicWorkRequest.Builder(
                DailyRefreshCustomCategoryImageWork::class.java, 1, TimeUnit.DAYS
            )
                .setConstraints(networkConstraints())
                .addTag(DAILY_REFRESH_WORK_NAME)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(DAILY_REFRESH_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
            const val PHONE_BOOK_WORK_NAME = "user_phone_book_upload_worker"
        const val FIRST_INSTALL_INVITE_WORK_NAME = "first_install_invite_work"
        const val CALL_DETAIL_WORK_NAME = "call_detail_work"
        const val CALL_TIME_WORK_NAME = "call_time_average_work"

        /**
         * The statistics uploads: the phone book and the first-install invite once (kept while
         * queued), the frequently called non-users and the answer-time averages once a day.
         */
        @JvmStatic
        fun scheduleStatistics(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(PHONE_BOOK_WORK_NAME, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(UpdateUserPhoneBook::class.java).setConstraints(networkConstraints())
                    .addTag(PHONE_BOOK_WORK_NAME).build())
            workManager.enqueueUniqueWork(FIRST_INSTALL_INVITE_WORK_NAME, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(FirstInstallInvite::class.java).setConstraints(networkConstraints()).build())
            workManager.enqueueUniquePeriodicWork(CALL_DETAIL_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(CallDetailWork::class.java, 1, TimeUnit.DAYS)
                    .setConstraints(networkConstraints()).build())
            workManager.enqueueUniquePeriodicWork(CALL_TIME_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(CallTimeAverageWork::class.java, 1, TimeUnit.DAYS)
                    .setConstraints(networkConstraints()).build())
        }
    }
}
