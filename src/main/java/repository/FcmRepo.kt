/*
 * Keeps this device's Firebase messaging registration in step with the server.
 * recreateNotificationToken stores an incoming token and can call updateFcmToken. For a logged-in
 * user, updateFcmToken uploads the stored value with the user's phone and device id, marks it as
 * sent and subscribes to the shared topics. Errors are printed, not thrown.
 */
package repository

import kotlinx.coroutines.flow.first
import android.util.Log
import app.network.auth.ApiService
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.DataManager
import app.prefs.FcmTokenSentFlow
import app.prefs.StringFlow
import biz.obretia.fenvelor.data.request.UpdateFcmTokenRequest
import com.google.firebase.messaging.FirebaseMessaging

class FcmRepo(
    private val store: DataManager,
    private val api: ApiService
) {
    fun subscribeGlobalTopics() {
        // Each topic has its own try, so a failure on the first still lets the second be
        // attempted.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("ObretiaAllUser")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("global")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun updateFcmToken() {
        try {
            // Nothing is sent or subscribed while logged out or before an FCM token is stored.
            if (!store.isLoggedIn()) return
            // This value is sent as fcm_id and keys the sent flag; null ends the call.
            val countryCode = StringFlow(store.dataStore.data).first() ?: return
            val alreadySent = FcmTokenSentFlow(store.dataStore.data, countryCode).first()
            // Once this value has been uploaded, no request is made, but the topics are still
            // subscribed.
            if (alreadySent) {
                subscribeGlobalTopics()
                Log.d("FcmRepo", "Token already sent $countryCode")
                store.markFcmTokenSent(countryCode)
                return
            }
            val req = UpdateFcmTokenRequest()
            req.phone = store.userDataFlow.first()?.phone ?: ""
            req.fcm_id = countryCode
            req.device_id = store.deviceId.first()
            val res = api.updateFcmToken(
                AppUtils.toStringMap(req)
            )
            // This runs before the body check, so the error handler sees the status code even when
            // no body came back.
            AppHelper.handleApiError(
                res.code(),
                res.body()?.debug_message
            )
            val body = res.body() ?: return
            subscribeGlobalTopics()
            // Unless the call succeeded and result is true, the flag stays unset and the next call
            // uploads again.
            if (res.isSuccessful && body.result) {
                store.markFcmTokenSent(countryCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new FCM token arrived: stores it and, when [refresh] is set, uploads it. The token comes
     * from the completed task, else from the message that carried it.
     */
    suspend fun recreateNotificationToken(refresh: Boolean, token: String?, messageToken: String?) {
        // token is used before messageToken; if both are null, nothing is stored or sent.
        val newToken = token ?: messageToken ?: return
        store.writeString(DataManager.FCM_TOKEN, newToken)
        if (refresh) updateFcmToken()
    }
}
