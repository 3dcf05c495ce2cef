/*
 * Runs a background contact sync through WorkManager. doWork reads the device's phone contacts,
 * stores them locally, sends their numbers to the sync API and writes each part of a successful
 * response into the repositories, queuing media downloads last. The companion holds the helpers
 * doWork calls in order: showSyncNotification posts notification 980, loadLocalContacts fills the
 * worker's contacts list that doWork then saves, saveDownloadList turns the response into download
 * entries, and handleResult records the outcome and removes notification 980. Each outcome after
 * the login check is passed to handleResult, which turns repeated retries into a failure using a
 * retry counter kept in DataManager.
 */
package biz.obretia.fenvelor.worker.syncwork

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.Contact
import biz.obretia.fenvelor.data.othermodel.DownloadFile
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.data.othermodel.SyncStatus
import biz.obretia.fenvelor.data.request.SyncRequestParameter
import biz.obretia.fenvelor.data.response.sync.Data
import biz.obretia.fenvelor.data.response.sync.SyncResult
import app.prediction.FirebaseLog
import repository.ContactsRepo
import repository.ObretiaCategoriesRepo
import repository.ObretiaRepo
import repository.DownloadRepo
import repository.BlockedUserRepo
import repository.RegisteredContactsRepo
import repository.UserRepo
import repository.VoiceMessageRepo
import unnamed.MessageType
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import app.prefs.DataManager
import app.prefs.AppHelper as help
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

/**
 * Repositories and DataManager arrive through the constructor, beyond the Context and
 * WorkerParameters a CoroutineWorker needs, so WorkManager must create this worker through a
 * factory that supplies them.
 */
class SyncWork(
    private val context : Context,
    params: WorkerParameters,
    private val userRepo: UserRepo,
    private val registeredContactsRepo: RegisteredContactsRepo,
    private val obretiaRepo: ObretiaRepo,
    private val blockedUserRepo: BlockedUserRepo,
    private val voiceMessageRepo: VoiceMessageRepo,
    private val obretiaCategoriesRepo: ObretiaCategoriesRepo,
    private val contactsRepo: ContactsRepo,
    private val downloadRepo: DownloadRepo,
    private val dataManager: DataManager
) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Posts an ongoing, low-importance notification with an indeterminate progress bar under
         * id 980, the same id handleResult cancels, so the two ids must stay in step.
         */
        private fun showSyncNotification(work: SyncWork) {
            //Sync Notification Channel
            val title = work.applicationContext.getString(R.string.syncing)
            val syncNotificationChannelId = work.applicationContext.getString(R.string.sync_nc_id)
            val syncChannelName = work.applicationContext.getString(R.string.sync_nc_name)
            val syncNCB = NotificationCompat.Builder(work.applicationContext,syncNotificationChannelId).apply {
                setContentTitle(title)
                setTicker(title)
                setColor(work.applicationContext.getColor(R.color.teal_200))
                setSmallIcon(R.drawable.ic_sync_black_24dp)
                setOngoing(true)
                setOnlyAlertOnce(true)
                setProgress(100,0,true)
                // Notification channels exist only from Android O, so the channel is created and
                // its id set only on those versions.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setChannelId(help.createNotificationChannel(work.applicationContext,syncNotificationChannelId,syncChannelName, NotificationManager.IMPORTANCE_LOW).id)
            }
            NotificationManagerCompat.from(work.context)
            val notificationManager = AppUtils.getNotificationManager(work.context)
            notificationManager.notify(980, syncNCB.build())
        }
        /**
         * Records the run's outcome in DataManager and returns the result WorkManager should see.
         * Success resets the retry count and stores the sync time. Retry either raises the count
         * or, past the limit, becomes a failure. Either way, notification 980 is cancelled
         * afterwards.
         */
        private suspend fun handleResult(work: SyncWork, result: Result): Result {
            var finalResult = result
            help.logEvent("SYNC_COMPLETED")
            // Results are compared by equality with freshly built success and retry results; a
            // failure passed in falls through both branches unchanged and only clears the
            // notification.
            if (finalResult == Result.success()) {
                work.dataManager.writeInt(DataManager.SYNC_RETRY_COUNT, 0)
                work.dataManager.updateSyncStatus(SyncStatus.syncCompleted())
                // This stored time is what doWork later sends as the request's datetime and checks
                // when choosing a default category.
                work.dataManager.writeLong(DataManager.LAST_SUCCESS_SYNC, System.currentTimeMillis())
                work.dataManager.writeBoolean(DataManager.FIRST_SYNC, true)
            } else if (finalResult == Result.retry()) {
                // Retry at most three times, then give up
                if (work.dataManager.syncRetryCountFlow.first() < 3) {
                    work.dataManager.increaseSyncRetryCount()
                    work.dataManager.updateSyncStatus(SyncStatus.syncRetry())
                } else {
                    finalResult = Result.failure()
                    work.dataManager.writeInt(DataManager.SYNC_RETRY_COUNT, 0)
                    work.dataManager.updateSyncStatus(SyncStatus.syncFailure())
                }
            }

            NotificationManagerCompat.from(work.context)
            val notificationManager = AppUtils.getNotificationManager(work.context)
            notificationManager.cancel(980)
            return finalResult
        }
        /**
         * Builds download entries for own and others' obretia, messages and category images, in
         * that order.
         */
        private val saveDownloadList = { work : SyncWork, data : Data ->
            val list = ArrayList<DownloadFile>()
            for (obretia in data.others_obretia) {
                val file = CacheFileManager.getCachedFile(obretia)
                // A null fileUrl still yields an entry, with an empty url.
                list.add(DownloadFile(url = obretia.fileUrl ?: "", path = file.absolutePath))
            }
            for (obretia in data.userctunes) {
                val file = CacheFileManager.getCachedFile(obretia)
                list.add(DownloadFile (url = obretia.fileUrl ?: "", path = file.absolutePath))
            }
            for (message in data.voice_message) {
                // file stays null if the URL is empty or building the path throws, and then the
                // message is skipped.
                var file: File? = null
                try {
                    if (message.fileUrl.isNotEmpty()) {
                        file = CacheFileManager.run {
                            val name = getFileNameFromUrl(message.fileUrl)
                            // Voice and video messages go to separate cache directories, chosen by
                            // isVoiceMessage, under the file name taken from the URL.
                            File(
                                if (message.isVoiceMessage) getVoiceMessageCacheDirectory() else getVideoMessageCacheDirectory(),
                                name
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (message.fileUrl.isNotEmpty() && file != null) list.add(
                    DownloadFile(
                        url = message.fileUrl,
                        path = file.absolutePath
                    )
                )
            }

            for (category in data.myctunes_categories) {
                try {
                    // category_images is a comma-separated list. Each part is trimmed and
                    // resolved, and the resolved path serves as both the download url and the base
                    // of the cache file name. Example: "a.jpg, b.jpg" gives two entries in that
                    // category's own directory.
                    val images = category.category_images.split(",")
                    // Only the first 30 images of a category are downloaded
                    for (img in images.take(30)) {
                        val path = AppUtils.resolveMediaPath(img.trim())
                        val file =
                            File(CacheFileManager.getCategoryDirectory(category.category_name), CacheFileManager.buildCacheFileName(path))
                        list.add(DownloadFile(url = path, path = file.absolutePath))
                    }
                } catch (e: Exception) {
                    // An exception stops only this category; images already added from it stay in
                    // the list.
                    e.printStackTrace()
                }
            }
            list
        }
        /**
         * Returns the distinct formatted numbers of device contacts, with s passed to
         * formatPhoneNumber as the country code. As a side effect, it appends one Contact per new
         * number to work.contacts. Without the contacts permission it returns an empty list and
         * adds nothing.
         */
        private val loadLocalContacts = loadLocalContacts@{ work : SyncWork, s : String ->
            var hashSet = ArrayList<String>()
            if (!FirebaseLog.isPermissionGranted(
                    work.context,
                    MessageType.Permissions.CONTACTS
                )
            ) return@loadLocalContacts hashSet
            val
                    columns =
                arrayOf(
                    "mimetype",
                    "contact_id",
                    "display_name",
                    "photo_uri",
                    "starred",
                    "account_type",
                    "data1",
                    "data2"
                )
            val arr = arrayOf(
                "vnd.android.cursor.item/email_v2",
                "vnd.android.cursor.item/phone_v2"
            )
            val uri: Uri = ContactsContract.CommonDataKinds.Contactables.CONTENT_URI
            val
                    // Queries Contactables rows of email or phone type for contacts that have a
                    // phone number, sorted by display name; the two mimetype strings fill the two
                    // placeholders in order.
                    cursor =
                work.context.contentResolver.query(
                    uri,
                    columns,
                    "mimetype in (?, ?) AND has_phone_number = '1'",
                    arr,
                    "display_name"
                )
            if (cursor != null) {
                val mCONTACT_ID = cursor.getColumnIndex("contact_id")
                val mCONTACT_DISPLAY_NAME = cursor.getColumnIndex("display_name")
                val mContactNumber = cursor.getColumnIndex("data1")
                val mPHOTO_URL = cursor.getColumnIndex("photo_uri")
                val mPHONE_TYPE = cursor.getColumnIndex("data2")
                val mACCOUNT_TYPE = cursor.getColumnIndex("account_type")
                if (cursor.columnCount > 0) hashSet = ArrayList()
                while (cursor.moveToNext()) {
                    // A failing row is logged and skipped without ending the loop.
                    try {
                        val mACCOUNT_TYPE_STR = cursor.getInt(mCONTACT_ID)
                        val mPHOTO_URL_STR = cursor.getString(mPHOTO_URL)
                        val mCONTACT_DISPLAY_NAME_STR = cursor.getString(mCONTACT_DISPLAY_NAME)
                        val mACCOUNT_TYPE_FULL = cursor.getString(mACCOUNT_TYPE)
                        val mPHONE_TYPE_INT = cursor.getInt(mPHONE_TYPE)
                        val storedPhone = cursor.getString(mContactNumber)
                        val mContactNumber_Str = AppUtils.formatPhoneNumber(storedPhone,s)
                        // Duplicates are dropped by formatted number, so the first row in
                        // display-name order wins, and numbers that format to empty are skipped.
                        // The check scans the list, so its cost grows with the square of the
                        // contact count.
                        if (mContactNumber_Str.isNotEmpty() && !hashSet.contains(mContactNumber_Str)) {
                            hashSet.add(mContactNumber_Str)
                            // Contact receives contact_id, photo_uri, account_type, data2,
                            // display_name and the formatted number, in that order.
                            work.contacts.add(
                                Contact(
                                    mACCOUNT_TYPE_STR,
                                    mPHOTO_URL_STR,
                                    mACCOUNT_TYPE_FULL,
                                    mPHONE_TYPE_INT,
                                    mCONTACT_DISPLAY_NAME_STR,
                                    mContactNumber_Str
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cursor.close()
            }
            hashSet
        }
    }
    /**
     * Filled by loadLocalContacts and saved by doWork. It belongs to this instance and is never
     * cleared here, so a second loadLocalContacts call on the same worker would append again.
     */
    private val contacts = mutableListOf<Contact>()
    @SuppressLint("ApplySharedPref")
    override suspend fun doWork(): Result {
        // All the work, including the contacts query and the repository calls, runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                // A logged-out user ends the run as success without a notification, a status
                // change or handleResult, so the retry count is left as it was.
                if (!dataManager.isLoggedIn()) return@withContext Result.success()

                // A sync already in progress does not stop this one
                dataManager.syncStatusFlow.first().isSyncing

                help.logEvent("SYNC_STARTED")

                showSyncNotification(this@SyncWork)
                val userData = dataManager.userDataFlow.first()
                dataManager.updateSyncStatus(SyncStatus.syncStarted())
                // This must run before the next step, because it fills contacts, which that step
                // stores.
                val allContacts = loadLocalContacts(this@SyncWork, dataManager.countryCodeFlow.first())
                // Awaited at once, so the contacts are stored before the request is built.
                val addFirst = async { contactsRepo.addContacts(this@SyncWork.contacts) }
                addFirst.await()
                // The request always carries at least one number
                if (allContacts.isNullOrEmpty()) allContacts.add("+910000000000")
                // datetime is 0 while no registered contacts are stored locally; otherwise it is
                // the last success time written by handleResult.
                val datetime =
                    if (registeredContactsRepo.getRegistered().isNullOrEmpty()) 0L
                    else dataManager.lastSuccessSyncFlow.first()
                val requestParameter = SyncRequestParameter()
                    requestParameter.user_id = userData?.id ?: ""
                    // Numbers are sent as one comma-separated string.
                    requestParameter.contact_number = TextUtils.join(",", allContacts)
                    requestParameter.datetime = datetime

                help.appendDeviceLog("Sync started")

                val response: SyncResult?

                response = userRepo.callSyncApi(requestParameter)
                help.appendDeviceLog("Sync response received")
                // The whole response is written to the device log as JSON.
                help.appendDeviceLog(if (response == null) "Response received is null!" else AppUtils.toJsonString(response))

                if (response != null) {
                    // A response with result false is handled like no response at all: as a retry.
                    if (response.result) {
                        val jsonObject = response.data
                        dataManager.writeBoolean(DataManager.DEFAULT_OBRETIA_BEHAVIOUR, jsonObject.obretia_default_setting)
                        registeredContactsRepo.saveRegistered(jsonObject.registeredcontacts)
                        obretiaRepo.saveObretiaByOther(jsonObject.others_obretia)
                        obretiaRepo.saveObretia(jsonObject.userctunes)
                        blockedUserRepo.addBlockedUsers(jsonObject.blockcontacts)
                        voiceMessageRepo.saveVoiceMessages(jsonObject.voice_message)
                        obretiaCategoriesRepo.saveCategories(jsonObject.myctunes_categories)

                        // Without an earlier sync or a chosen ctune, fall back to the default category
                        if (dataManager.lastSuccessSyncFlow.first() == 0L && dataManager.myObretiaFlow.first() == null) {
                            val defaultCategory = jsonObject.myctunes_categories.firstOrNull { it.default_category }
                            if (defaultCategory != null) {
                                dataManager.updateMyObretia(MyObretia.category(defaultCategory.category_name), false)
                            }
                        }
                        obretiaRepo.refreshObretia()
                        // Download entries are built from the same response data just saved.
                        downloadRepo.saveDownloads(saveDownloadList(this@SyncWork,response.data))

                        handleResult(this@SyncWork,Result.success())
                    } else handleResult(this@SyncWork,Result.retry())
                } else {
                    handleResult(this@SyncWork,Result.retry())
                }
            } catch (e: Exception) {
                // handleResult suspends, so in a cancelled coroutine it needs NonCancellable to
                // run, and rethrowing keeps the cancellation going. A cancelled run therefore
                // counts toward the retry limit.
                if (e is CancellationException) {
                    withContext(NonCancellable) { handleResult(this@SyncWork, Result.retry()) }
                    throw e
                }
                // Any other exception is printed and reported, then handled as a retry.
                e.printStackTrace()
                help.logException(e)
                handleResult(this@SyncWork,Result.retry())
            }
        }
    }
}
