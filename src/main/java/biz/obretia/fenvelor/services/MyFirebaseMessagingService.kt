/*
 * Handles Firebase Cloud Messaging for the app: data messages carrying a "message" key are parsed
 * by Gson into a Notification and routed by fcm_type. Routing happens in a fixed order: a reset
 * check first, then cache invalidation, a stop for silent types, a badge update, and finally the
 * choice to show a media notification. Token refreshes upload the current token through fcmRepo.
 * The three repositories are shared state that Hilt injects.
 */
package biz.obretia.fenvelor.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.notification.Notification

import app.ads.CacheManager

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import app.prefs.AppHelper
import app.prefs.DataManager
import app.prefs.log as scream

import app.config.AdConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.notification.service.HiltMessagingService
import app.notification.service.showMediaNotification

import org.json.JSONObject

import repository.ContactsRepo
import repository.FcmRepo

@AndroidEntryPoint
class MyFirebaseMessagingService : HiltMessagingService() {

    /**
     * Hilt sets these when the service is created, so they are ready by the time messages or
     * tokens arrive.
     */
    @Inject lateinit var fcmRepo: FcmRepo
    @Inject lateinit var contactsRepo: ContactsRepo
    @Inject lateinit var dataManager: DataManager

    companion object {
        const val defaultCode = 0
    }

    /**
     * Decodes the app logo for every fcm_type, including null. It returns null only when decoding
     * throws.
     */
    fun loadNotificationIcon(notification: Notification): Bitmap? {
        return try {
            when (notification.fcm_type) {
                2, 3, 5, 6 -> {
                    BitmapFactory.decodeResource(resources, R.drawable.ic_app_logo)
                }
                else -> {
                    BitmapFactory.decodeResource(resources, R.drawable.ic_app_logo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The whole data map becomes one JSONObject, so "body" and "message" are read from the same
     * payload. Messages without a "message" key are logged and dropped. Errors are printed, not
     * rethrown.
     */
    override fun onMessageReceived(receivedMessage: RemoteMessage) {
        if (receivedMessage.data.isNotEmpty()) {
            scream("Message - ${receivedMessage.data}")
            try {
                if (receivedMessage.data["message"] != null) {
                    JSONObject(receivedMessage.data).apply {
                        try {
                            handlePushJson(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The newToken argument is not used. The token is fetched again from FirebaseMessaging before
     * it is sent.
     */
    override fun onNewToken(newToken: String) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            CoroutineScope(Dispatchers.IO).launch {
                // The current token is uploaded only when the token task completed
                // successfully.
                if (it.isSuccessful) {
                    fcmRepo.recreateNotificationToken(
                        true,
                        it.result,
                        messageToken = null
                    )
                }
            }
        }
    }

    fun handlePushJson(jsonObj: JSONObject) {
        scream("push json: $jsonObj")
        try {
            // optString gives an empty string when "body" is absent. getString throws if "message"
            // is missing, and the catch below absorbs that, as it does a Gson parse failure.
            val body = jsonObj.optString("body")
            val message = jsonObj.getString("message")
            val notification = Gson().fromJson(message, Notification::class.java)

            // Type 401 asks the app to reset itself
            if (notification.fcm_type != null && notification.fcm_type == 401) {
                AppHelper.openResetApp()
                return
            }
            // Overwrites any sent value with the receipt time in milliseconds, as text.
            notification.created_date = System.currentTimeMillis().toString()
            // Falls back to the raw phone unless the lookup returns a contact with a non-null
            // display_name.
            var name = notification.phone
            if (notification.phone != null) {
                contactsRepo.contactsSource.findByPhoneNow(notification.phone)?.let { contacts ->
                    if (contacts.display_name != null) {
                        name = contacts.display_name
                    }
                }
            }
            // Every message that passes the reset check invalidates the cache, whatever its type.
            if (notification.fcm_type != null && notification.fcm_type == 9) {
                CacheManager.invalidate()
            } else {
                CacheManager.invalidate()
            }
            // Types 8, 7 and 9 get no badge and no notification
            if ((notification.fcm_type != null && notification.fcm_type == 8) || (notification.fcm_type != null && notification.fcm_type == 7) || (notification.fcm_type != null && notification.fcm_type == 9)) {
                return
            }
            // Runs before the display decision, so a type that is later suppressed can still set a
            // badge.
            updateBadge(notification.fcm_type)
            // Null is treated as 0 in the comparisons. Type 30 always goes on to show a
            // notification. Type 12 returns silently. Type 4 is shown unless
            // AdConfig.supportedCodes contains 4.
            if (((AdConfig.supportedCodes.contains(notification.fcm_type) || (notification.fcm_type ?: 0) >= 11)) && (notification.fcm_type
                    ?: 0) != 30
            ) {
                return
            } else {
                // The notification is built on a detached IO coroutine that is not awaited.
                CoroutineScope(Dispatchers.IO).launch {
                    showMediaNotification(
                        this@MyFirebaseMessagingService,
                        notification,
                        name,
                        body
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Types 2, 3, 5 and 6 set the obretia badge, 4 sets the voicemail badge and 30 sets the profile
     * view badge. Null or any other type changes nothing. The writes are not awaited.
     */
    fun updateBadge(
        fcmType: Int?
    ) {
        scream("Badge Update : FCM Type : $fcmType")
        if (fcmType == 2 || fcmType == 3 || fcmType == 5 || fcmType == 6) {
            CoroutineScope(Dispatchers.IO).launch {
                dataManager.writeBoolean(DataManager.obretiaBadgeKey, true)
            }
        } else if (fcmType != null && fcmType == 4) {
            CoroutineScope(Dispatchers.IO).launch {
                dataManager.setVoicemailBadge(true)
            }
        } else if (fcmType != null && fcmType == 30) {
            CoroutineScope(Dispatchers.IO).launch {
                dataManager.setProfileViewBadge(true)
            }
        }
    }
}
