/*
 * Works out which ctune to show for a call and keeps the local ctune table (userCtuneDao) in step
 * with the server through ApiService. A call first looks for a ctune stored for the caller's
 * number, then falls back to the user's own MyObretia setting, which is either one fixed media
 * file or a rotating file from a category directory. Server calls read device_id from
 * localStore.defaultBehaviourFlow on every request and pass each response to
 * AppHelper.handleApiError before checking success. Played reports are stored in pendingPlayedDao
 * first and uploaded by a unique WorkManager job. Exceptions are printed and turned into null,
 * false or no change.
 */
package repository

import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.context.AppContextHolder
import app.contacts.CallDisplayUtils
import app.ads.CacheManager
import app.data.dao.PlayedDataDao
import app.data.dao.RegisteredContactsDao
import app.data.dao.UserObretiaDao
import app.network.auth.ApiService
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import app.prefs.DataManager
import app.prefs.FileUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.CTUNESTYPE
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.data.othermodel.PendingPlayedData
import biz.obretia.fenvelor.data.request.ObretiaEnableDisableRequest
import biz.obretia.fenvelor.data.request.DeleteUserCtuneRequest
import biz.obretia.fenvelor.data.request.UserCtuneRequest
import biz.obretia.fenvelor.data.response.UserCtuneResponse
import biz.obretia.fenvelor.data.response.sync.Userctunes
import biz.obretia.fenvelor.worker.SendPendingPlayedDataWork
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

class ObretiaRepo(
    val api: ApiService,
    private val localStore: DataManager,
    val mediaDao: RegisteredContactsDao,
    val pendingPlayedDao: PlayedDataDao,
    val userCtuneDao: UserObretiaDao
) {
    /**
     * Returns "" when no user is stored or the user has no id, so callers such as addForSending
     * can store an empty user_id.
     */
    suspend fun getUserId(): String {
        var mUserId = ""
        val user = localStore.userDataFlow.first()
        if (user != null) {
            val id = user.id
            if (id != null) mUserId = id
        } 
        return mUserId
    }

    /**
     * Lookup order: the ctune stored for the caller's number wins, and the user's own MyObretia is
     * used only when none is found. Returns null when neither gives a file.
     */
    suspend fun getCtuneForCall(callNumber: String): Userctunes? {
        var ctune: Userctunes? = null
 
        // For the conference-call marker there is no single number to match, so the contact lookup
        // is skipped and only the user's own setting applies.
        if (callNumber != "CONFERENCE_CALL") {
            val selected_country_code = localStore.selectedMyObretiaFlow.first()
            // The number is formatted with the selected country code, just as deleteUserCtune and
            // deleteMyCtuneById format theirs, so all of them build phone keys the same way.
            var phone_number = AppUtils.formatPhoneNumber(
                callNumber,
                selected_country_code
            )
            ctune = userCtuneDao.getUserCtune(phone_number)
        } 

        if (ctune != null) return ctune
        val myObretia = localStore.myObretiaFlow.first() ?: return ctune
        // Media type always plays the one stored mediaPath. Any other type rotates through the
        // files of the category directory.
        if (myObretia.myCtunestype == CTUNESTYPE.MC_TYPE_MEDIA) {
            ctune = Userctunes()
            ctune.my_ctune = true
            ctune.obretia_type = myObretia.mediaType
            ctune.filename = myObretia.mediaPath
        } else {
            val catDir = File(CacheFileManager.getCategoryDirectory(myObretia.categoryName))
            val files = catDir.listFiles()
            // listFiles() returns null when the directory is missing or unreadable. In that case,
            // or when it is empty, the result is null.
            if (files == null || files.isEmpty()) return ctune

            // This call also records the chosen file in myObretia and persists it, so the next
            // call picks a different file.
            val ctuneFileUrl = getNonRepeatedImage(files, myObretia)
            if (ctuneFileUrl != null) {
                ctune = Userctunes()
                ctune.my_ctune = true
                // Type codes are 1 audio, 2 video and 3 image, the same codes logged in
                // saveObretiaUser. A file matching none of the checks stays at 3.
                var ctnuetype = 3
                if (AppUtils.isImageUrl(ctuneFileUrl)) {
                    ctnuetype = 3
                } else if (AppUtils.isVideoUrl(ctuneFileUrl)) {
                    ctnuetype = 2
                } else if (AppUtils.isAudioUrl(ctuneFileUrl)) {
                    ctnuetype = 1
                }
                ctune.obretia_type = ctnuetype
                ctune.filename = ctuneFileUrl
            }
        }
        return ctune
    }

    /**
     * Picks a random category file not yet in playedCategory, records it and persists MyObretia, so
     * each file plays once per round. With 3 files and 2 played, the third is returned. Once all 3
     * are played, the history is cleared and one random file starts the new round. Any exception
     * gives null.
     */
    suspend fun getNonRepeatedImage(files: Array<File>, myObretia: MyObretia): String? {
        try {
            val nonRepeatedImages: MutableCollection<File> = ArrayList()
            for (file in files) {
                val playedImages = myObretia.playedCategory
                // Files are matched by absolute path, so an entry recorded under any other path
                // form would not count as played.
                if (playedImages.contains(file.absolutePath)) continue
                nonRepeatedImages.add(file)
            }
            if (nonRepeatedImages.isEmpty()) {
                // Every file was already played: start a new round of played images
                val ctuneImageFile = files[Random().nextInt(files.size)]
                myObretia.clearPlayedImage()
                myObretia.addPlayedImage(ctuneImageFile)
                localStore.updateMyObretia(myObretia, false)
                return ctuneImageFile.absolutePath
            } else {
                val ctuneImageFile = nonRepeatedImages.random()
                myObretia.addPlayedImage(ctuneImageFile)
                localStore.updateMyObretia(myObretia, false)
                return ctuneImageFile.absolutePath
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Asks the server to delete one of the user's ctunes. Only when the server reports success and
     * returns data is the local row removed and that data returned.
     */
    suspend fun deleteUserCtune(ctune_id: String, calledNumber: String): Userctunes? {
        AppHelper.logEvent("ObretiaDeleted")
        try {
            val mCtune = DeleteUserCtuneRequest()
            mCtune.ctune_id = ctune_id
            val selected_country_code = localStore.selectedMyObretiaFlow.first()
            mCtune.phone = AppUtils.formatPhoneNumber(
                calledNumber,
                selected_country_code
            )
            mCtune.user_id = getUserId()
            mCtune.device_id = localStore.defaultBehaviourFlow.first()

            val mContent = AppUtils.toStringMap(mCtune)
            val res = api.deleteUserCtune(mContent)
            AppHelper.handleApiError(res.code(), res.body()?.debug_message)

            if (res.isSuccessful && res.body()?.result == true) {
                // A successful response with no data returns null before the local delete, so the
                // row stays in the table.
                val data = res.body()?.data ?: return null
                userCtuneDao.deleteUserCtuneById(mCtune.ctune_id)
                 
                return data
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Unlike deleteUserCtune, this request carries no user_id. It returns the body for any HTTP
     * success, even when result is false, so callers must check result themselves. The local row
     * goes only when result is true.
     */
    suspend fun deleteMyCtuneById(result: String, phone: String): UserCtuneResponse? {
        AppHelper.logEvent("ObretiaByOthersDeleted")
        try {
            val map = HashMap<String, String>()
            map["ctune_id"] = result
            val selected_country_code = localStore.selectedMyObretiaFlow.first()
            map["phone"] = AppUtils.formatPhoneNumber(
                phone,
                selected_country_code
            )
            map["device_id"] = localStore.defaultBehaviourFlow.first()

            val response = api.deleteMyCtune(map)
            AppHelper.handleApiError(response.code(), response.body()?.debug_message)

            if (response.isSuccessful) {
                if (response.body()?.result == true) {
                    userCtuneDao.deleteUserCtuneById(result)
                }
                return response.body()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * An empty ctune_id is ignored. The record is written to the database before any scheduling,
     * so it stays queued even when there is no context or scheduling fails.
     */
    suspend fun addForSending(pendingPlayedData: PendingPlayedData) {
        if (pendingPlayedData.ctune_id.length == 0) return

        pendingPlayedData.user_id = getUserId()
        pendingPlayedDao.insert(pendingPlayedData)

        val appContext = AppContextHolder.context ?: return
        // The played_id string is both the tag and the unique work name. With KEEP, a second call
        // while a job is pending adds only the database row.
        val startId = appContext.getString(R.string.played_id)
        // Keep an already queued upload instead of queueing a second one
        val existingWorkPolicy = ExistingWorkPolicy.KEEP

        val context = AppContextHolder.context
        if (context != null) {
            try {
                val builder = Constraints.Builder()
                // The job waits until the device has a network connection.
                builder.setRequiredNetworkType(NetworkType.CONNECTED)
                val mysimpleConstraints = builder.build()
                var oneTimeRequestBuilder = OneTimeWorkRequest.Builder(
                    SendPendingPlayedDataWork::class.java
                )
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .addTag(startId)
                oneTimeRequestBuilder.setConstraints(mysimpleConstraints)

                // On Android S and later the work is expedited. When the expedited quota is used
                // up, it runs as normal work instead.
                if (CallDisplayUtils.isAtLeastS) {
                    oneTimeRequestBuilder = oneTimeRequestBuilder.setExpedited(
                        OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                    )
                }

                WorkManager.getInstance(context)
                    .enqueueUniqueWork(startId, existingWorkPolicy, oneTimeRequestBuilder.build())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uploads one pending record plus device_id. It returns true only when the server reports
     * success. In that case the pending row is deleted and the returned is_played is copied to the
     * local ctune. Any exception gives false.
     */
    suspend fun sendPendingPlayedDataToServer(pendingPlayedData: PendingPlayedData): Boolean {
        try {
            val stringsMap = AppUtils.toStringMap(pendingPlayedData)
            // The record's fields are copied into a mutable map so device_id can be added to them.
            val mMap: MutableMap<String?, String?> = LinkedHashMap()
            mMap.putAll(stringsMap)
            mMap["device_id"] = localStore.defaultBehaviourFlow.first()
            val res = api.sendPlayedData(mMap)
            AppHelper.handleApiError(res.code(), res.body()?.debug_message)
            if (res.isSuccessful && res.body()?.result == true) {
                val data = res.body()!!.data

                pendingPlayedDao.deleteById(pendingPlayedData.id)
                updateObretiaAfterSending(data!!)
                 
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Only is_played is copied onto the stored row. When no row has that obretia_id, nothing
     * changes.
     */
    suspend fun updateObretiaAfterSending(data: Userctunes) {
        val userctunes = userCtuneDao.getUserCtuneById(data.obretia_id)
        userctunes?.is_played = data.is_played
        userctunes?.let { userCtuneDao.updateUserCtune(it) }
    }

    /**
     * Logs analytics, then uploads the file as multipart part "filename" together with text parts.
     * On success the ctune returned by the server is inserted locally and returned. Otherwise the
     * result is null.
     */
    suspend fun saveObretia(mCtune: UserCtuneRequest): Userctunes? {
        var result: Userctunes? = null;
        try {
            // A non-numeric ctuneType throws here. Since this try is separate, the upload below
            // still runs.
            when(Integer.parseInt(mCtune.ctuneType)){
                1-> AppHelper.logEvent("AudioAsObretia")
                3-> AppHelper.logEvent("ImageAsObretia")
                2-> AppHelper.logEvent("VideoAsObretia")
                4-> AppHelper.logEvent("VoiceAsObretia")
                else-> AppHelper.logEvent("UnknownAsObretia")
            }
            AppHelper.logEvent("ObretiaUpdated")
        }catch (ex: Exception){ ex.printStackTrace()}

        try {
            AppUtils.LOGV("Save request : "+mCtune.toString());

            val ctune_file = FileUtils.createFilePart("filename", mCtune.filePath)
            val content = hashMapOf(
                "ctunetype" to FileUtils.createTextBody(mCtune.ctuneType),
                "phone" to FileUtils.createTextBody(mCtune.phone),
                "tempid" to FileUtils.createTextBody(mCtune.tempId),
            )
            content["device_id"] = FileUtils.createTextBody(localStore.defaultBehaviourFlow.first())
             
            val res = api.saveUserCtune(content, ctune_file)
            AppHelper.handleApiError(res.code(), res.body()?.debug_message)
            if (res.isSuccessful && res.body()?.result == true) {
                result = res.body()?.data
                if (result != null) userCtuneDao.insertUserCtune(result)
             
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /**
     * A null list is ignored. After replaceUserObretia, each entry flagged isDeleted is removed if
     * it is stored, and every other entry is inserted again with my_ctune false. For example, [A
     * deleted, B] removes A and stores B as not the user's own.
     */
    suspend fun saveObretia(mObretia: List<Userctunes>?) {
        try {
            if (mObretia == null) return
            userCtuneDao.replaceUserObretia(mObretia)

            val removeFiles = ArrayList<Userctunes>()
            for (userctunes in mObretia) {
                val ctuneDB = userCtuneDao.getUserCtuneById(userctunes.obretia_id)
                if (userctunes.isDeleted) {
                    if (ctuneDB != null) {
                        userCtuneDao.deleteUserCtuneById(ctuneDB.obretia_id)
                    }
                } else {
                    userctunes.my_ctune = false
                    removeFiles.add(userctunes)
                }
            }
            userCtuneDao.insertUserObretia(removeFiles)
             
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Merges incoming ctunes with stored rows. The local enable, allowed_permenent and blocked
     * settings are kept, and every id that needs a sync state goes into edit. answerStyle gives
     * the default enable and picks how edit is reported: true calls updateAllEnabled (state 2),
     * false calls generateRequestForSetSyncState (state 1).
     */
    suspend fun saveObretiaByOther(mObretia: List<Userctunes>) {
        try {
            val answerStyle = localStore.answerStyleFlow.first()
            val edit = ArrayList<String>()
            val updateObretia = ArrayList<Userctunes>()
            for (userctunes in mObretia) {
                val oldCtune = userCtuneDao.getUserCtuneById(userctunes.obretia_id)
                if (userctunes.isDeleted) {
                    if (oldCtune != null) {userCtuneDao.deleteUserCtuneById(oldCtune.obretia_id)}
                } else if (oldCtune != null) {
                    oldCtune.my_ctune = false
                    // A permanently allowed ctune keeps its enable flag and always has is_played
                    // reset, whether or not its file changed.
                    if (oldCtune.allowed_permenent) {
                        userctunes.enable = oldCtune.enable
                        userctunes.is_played = 0
                        val sourceFileExist = oldCtune.filename == userctunes.filename
                    } else {
                        val sourceFileExist = oldCtune.filename == userctunes.filename
                        // With the same file, the old enable is kept and the id is not reported. A
                        // new file takes the default enable, is reset to unplayed and is reported.
                        // For example, with answerStyle true, a changed file ends up enabled and
                        // is sent with state 2.
                        if (sourceFileExist) {
                            userctunes.enable = oldCtune.enable
                        } else {
                            userctunes.enable = answerStyle
                            userctunes.is_played = 0
                            edit.add(userctunes.obretia_id)
                        }
                    }
                    userctunes.allowed_permenent = oldCtune.allowed_permenent
                    userctunes.blocked = oldCtune.blocked
                    updateObretia.add(userctunes)
                } else {
                    // A ctune not yet stored takes the default enable and is always reported.
                    userctunes.my_ctune = false
                    userctunes.enable = answerStyle
                    updateObretia.add(userctunes)
                    edit.add(userctunes.obretia_id)
                }
            }
            // Each kept ctune's existing row is deleted by item_id before the batch insert.
            for (ctune in updateObretia) {
                userCtuneDao.deleteUserCtune(ctune.item_id)
            }
            userCtuneDao.insertUserObretia(updateObretia)

            if (answerStyle) {updateAllEnabled(edit)}
            else {generateRequestForSetSyncState(edit)}
             
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * An empty list returns "No Obretia!" without a server call. A call accepted by the server
     * returns "Sent", and anything else returns null.
     */
    suspend fun generateRequestForSetSyncState(obretiaIds: ArrayList<String>): String? {
        try {
            if (obretiaIds.size <= 0) return "No Obretia!"

            // The ids are sent as one comma-joined string, for example ["a","b"] becomes "a,b".
            val ids = TextUtils.join(",", obretiaIds)
            val enableReq = ObretiaEnableDisableRequest()
            enableReq.ctune_ids = ids
            enableReq.sync_state = 1
            enableReq.device_id = localStore.defaultBehaviourFlow.first()
            val mContent = AppUtils.toStringMap(enableReq)
             
            val res = api.setSyncState(mContent)
            AppHelper.handleApiError(res.code(), res.body()?.debug_message)
            return if (res.isSuccessful && res.body()?.result == true) {"Sent"} else null
        } catch (ex: Exception) {ex.printStackTrace()}
        return null
    }

    /**
     * Works like generateRequestForSetSyncState but sends sync_state 2: "No Obretia!" for an empty
     * list, "Sent" when the server accepts, and null otherwise.
     */
    suspend fun updateAllEnabled(obretiaIds: ArrayList<String>): String? {
        try {
            if (obretiaIds.size <= 0) return "No Obretia!"

            val ids = TextUtils.join(",", obretiaIds)
            val enableReq = ObretiaEnableDisableRequest()
            enableReq.ctune_ids = ids
            enableReq.sync_state = 2
            enableReq.device_id = localStore.defaultBehaviourFlow.first()
            val mContent = AppUtils.toStringMap(enableReq)
             
            val res = api.setSyncState(mContent)
            AppHelper.handleApiError(res.code(), res.body()?.debug_message)
            return if (res.isSuccessful && res.body()?.result == true) {"Sent"} else null
        } catch (ex: Exception) {ex.printStackTrace()}
        return null
    }

    /**
     * The local row is always updated. The server is told only when later is true.
     */
    suspend fun updateObretia(mCtune: Userctunes, later: Boolean) {
        userCtuneDao.updateUserCtune(mCtune)
        if (!later) return
        enableDisableSetSyncState(mCtune.obretia_id, mCtune.enable)
    }

    /**
     * obretiaIds is sent as given, either one id or a comma-joined list. Enabling sends state 2
     * and disabling sends state 3. The event is logged even when the request then fails. Returns
     * "Sent" when the server accepts, and null otherwise.
     */
    suspend fun enableDisableSetSyncState(obretiaIds: String?, isEnable: Boolean): String? {
        AppHelper.logEvent(if (isEnable) "ObretiaEnabled" else "ObretiaDisabled")
        try {
            val enableReq = ObretiaEnableDisableRequest()
            enableReq.ctune_ids = obretiaIds
            enableReq.device_id = localStore.defaultBehaviourFlow.first()
            enableReq.sync_state = if (isEnable) 2 else 3
            val mContent = AppUtils.toStringMap(enableReq)
            val res = api.setSyncState(mContent)
            AppHelper.handleApiError(res.code(), res.body()?.debug_message)
            return if (res.isSuccessful && res.body()?.result == true) "Sent" else null
        } catch (ex: Exception) {ex.printStackTrace()}
        return null
    }


    /** After a sync has stored new ctunes: drops the cached lists so screens reload them. */
    fun refreshObretia() {
        CacheManager.instance.refresh()
    }
}
