/*
 * Moves voice messages between the server, a local store and a queue of pending sends. A new
 * message goes into the pending DAO, and then background work that needs a network connection is
 * queued. sendVMessageToServer uploads one pending message as multipart data. On a true result it
 * removes the message from the queue and stores the server's copy locally. deleteVMessage removes
 * the local copy only after the server confirms. Failures are printed and turned into null or
 * false, not thrown.
 */
package repository

import app.ads.CacheManager
import app.context.AppContextHolder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import biz.obretia.fenvelor.worker.SendPendingVMessageWork
import kotlinx.coroutines.flow.first
import app.data.dao.PendingVMessageDao
import app.data.dao.VoiceMessageDao
import app.network.auth.ApiService
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.DataManager
import app.prefs.FileUtils.createFilePart
import app.prefs.FileUtils.createTextBody
import okhttp3.RequestBody
import biz.obretia.fenvelor.data.othermodel.PendingVMessage
import biz.obretia.fenvelor.data.request.DeleteVMessageRequest
import biz.obretia.fenvelor.data.response.ResNoData
import biz.obretia.fenvelor.data.response.VoicemessageResponse
import biz.obretia.fenvelor.data.response.sync.VoiceMessage

class VoiceMessageRepo(
    private val api: ApiService,
    private val config: DataManager,
    val sender: PendingVMessageDao,
    val localStore: VoiceMessageDao
) {
    /** Stores the voice messages a sync returned. */
    suspend fun saveVoiceMessages(messages: List<VoiceMessage>?) {
        if (messages.isNullOrEmpty()) return
        localStore.insertVoiceMessages(messages)
    }

    /**
     * The row is written before the work is queued, so the message is already stored when a run is
     * scheduled.
     */
    suspend fun addForSending(pendingMessage: PendingVMessage) {
        sender.insert(pendingMessage)
        CacheManager.instance.refresh()
        enqueueSending()
    }

    /**
     * Queues [SendPendingVMessageWork], which sends every pending message once a network is up; a
     * run already queued or running is followed by this one, so a message added during it is sent.
     */
    private fun enqueueSending() {
        // With no context held, nothing is queued, and the message stays in the pending DAO.
        val context = AppContextHolder.context ?: return
        try {
            val request = OneTimeWorkRequest.Builder(SendPendingVMessageWork::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag(SEND_WORK)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(SEND_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        } catch (e: Exception) {
            // A failure to queue is only printed, and the inserted pending row is kept.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * This one value is both the unique-work name and the tag.
         */
        const val SEND_WORK = "send_pending_vmessages"
    }


    suspend fun deleteVMessage(voiceMessage: VoiceMessage): ResNoData? {
        try {
            // Returns null without calling the server when item_id is null, even though the
            // request itself carries vmessage_id.
            if (voiceMessage.item_id == null) {
                return null
            }
            val deleteVMessageRequest = DeleteVMessageRequest().also {
                it.vmessage_id = voiceMessage.vmessage_id
                // first() suspends until the flow emits, and that value is sent as the device id.
                it.device_id = config.defaultBehaviourFlow.first()
            }
            val response =
                AppUtils.toStringMap(deleteVMessageRequest).run { api.deleteVMessage(this) }
            // This runs before the success checks, so failing status codes reach handleApiError
            // too.
            AppHelper.instance.handleApiError(response.code(), response.body()?.debug_message)
            if (!response.isSuccessful) {
                return null
            }
            if (response.body()?.result != true) {
                return null
            }
            // Reached only on HTTP success with result true, and any earlier return keeps the
            // local row.
            localStore.deleteVoiceMessage(voiceMessage.vmessage_id)
            return response.body()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    suspend fun sendVMessageToServer(vMessagePending: PendingVMessage): Boolean {

        try {


            // Any exception from building this part or from the call lands in the catch, which
            // returns false and keeps the pending row.
            val vMessageFile = createFilePart("filename", vMessagePending.filePath)
            val params: HashMap<String, RequestBody> = hashMapOf()
            params["phone"] = createTextBody(vMessagePending.phone)
            params["vmessage_voice"] = createTextBody(vMessagePending.vmessage_voice.toString())
            params["device_id"] = createTextBody(config.defaultBehaviourFlow.first())


            val response = api.sendVMessage(params, vMessageFile)

            AppHelper.instance.handleApiError(response.code(), response.body()?.debug_message)
            val voiceMessageResponse = response.body()
            if (!response.isSuccessful)
                return false
            if (voiceMessageResponse?.result != true)
                return false

            // The pending row is deleted only after HTTP success and result true.
            sender.deleteById(vMessagePending.id)
            voiceMessageResponse.data.apply {

                // For example, isVoiceMessage false logs "VoicemailVideoMessageSent".
                val event = if (this.isVoiceMessage) {
                    "VoicemailVoiceMessageSent"
                } else {
                    "VoicemailVideoMessageSent"
                }

                AppHelper.instance.logEvent(event)
                localStore.insertVoiceMessage(this)
            }

            return true

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }


}
