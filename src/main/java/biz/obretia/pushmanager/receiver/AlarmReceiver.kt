/*
 * Handles a scheduled alarm broadcast by loading a stored notification by its type and deciding
 * whether to show it. If it shows it, it posts a system notification and rebroadcasts the same
 * content inside the app. onReceive reads the "notification_type" extra and fetches the item from
 * NotificationRepository in a coroutine on the main dispatcher. It stops when the item's action
 * has a pending count, when notification 963587 is still active, or when the session count exceeds
 * the item's limit; the last two cases call refreshNotificationTimes. The companion helpers map an
 * item's type to its title, message and image, and its action to a Home intent, for both outputs.
 */
package biz.obretia.pushmanager.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home

import app.push.alarm.NotificationScheduler
import app.push.repository.NotificationRepository

import model.NotificationItem

import app.context.AppContextHolder

import app.prefs.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            AppUtils.logEvent(context, "GenericNotificationTriggered")
            // Null when the intent or its extras are missing; a null type skips the repository
            // lookup and the coroutine then ends at the null-item check.
            val type: String? = intent?.extras?.getString("notification_type")
            AppUtils.log("Notification Type - $type")
            // onReceive returns right after launching; the lookup, checks, posting and rebroadcast
            // all run later in this coroutine on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                val repository = NotificationRepository()
                val item: NotificationItem? =
                    type?.let { repository.getNotificationByType(it) }
                // An unknown or missing type ends the work here with nothing posted and the
                // notification times left untouched.
                item ?: return@launch
                AppUtils.logEvent(context, item.type)
                AppUtils.log("Notification - $item")
                // This branch returns without calling refreshNotificationTimes, unlike the two
                // skip branches further down.
                if (NotificationScheduler.hasPendingCount(item.action)) {
                    AppUtils.log("User already have used this feature.")
                    return@launch
                }

                // Skip if the generic notification is still shown in the status bar
                val alreadyShowing = try {
                    AppContextHolder.application?.let { app ->
                        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)!!
                            .activeNotifications
                            .any { it.id == 963587 }
                    } ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

                // Both skip paths reschedule and leave the item in the repository. The limit test
                // is strict: with limit 3, a session count of 4 skips, while 3 still posts.
                if (alreadyShowing) {
                    NotificationScheduler.refreshNotificationTimes()
                    return@launch
                } else if (AppUtils.sessionCount() > item.limit) {
                    NotificationScheduler.refreshNotificationTimes()
                    return@launch
                }
                // it is the non-null context unwrapped by the outer let.
                Companion.showNotification(it, item)
                // The item is removed only after it has been posted, so only this path deletes it.
                repository.removeNotification(item.type)
                // This local intent shadows the onReceive parameter. Its extras repeat the posted
                // title and message, the drawable id or null, and the Home intent as a Parcelable
                // under "path".
                val intent = Intent("generic_notification_received")
                intent.putExtra("title", getNotificationTitle(item))
                intent.putExtra("message", getNotificationMessage(item))
                intent.putExtra("image", getNotificationImage(item))
                intent.putExtra("path", createHomeIntent(context, item))
                intent.putExtra("type", item.action)
                intent.putExtra("url", item.url)
                context.sendBroadcast(intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun showNotification(context: Context, notification: NotificationItem) {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created on each call on Android O and later. Creating a channel whose
            // id already exists keeps its importance and only updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel("Helpful Info", "Helpful Info",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = "Some helpful info about app."
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
            val title = getNotificationTitle(notification)
            val message = getNotificationMessage(notification)
            // The channel id must match the "Helpful Info" channel created above. Request code 0
            // with FLAG_UPDATE_CURRENT means every post reuses one PendingIntent, and its extras
            // are replaced by the latest item's Home intent.
            val mBuilder = NotificationCompat.Builder(context, "Helpful Info")
                .setSmallIcon(R.drawable.ic_logo)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources, R.drawable.ic_app_logo
                    )
                )
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message)
                    .setBigContentTitle(title))
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        createHomeIntent(context, notification),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            // Because the id is fixed, each new post replaces the previous one. The id is also the
            // one that onReceive checks for.
            mNotificationManager.notify(963587, mBuilder.build())
        }

        @JvmStatic
        fun getNotificationTitle(notification: NotificationItem): String {
            // With no application held, the title is an empty string.
            val context = AppContextHolder.application ?: return ""
            // Types not listed, including "congratulations", fall back to congratulations_tl. Some
            // types map to resource names that differ from the type, such as
            // incoming_call_screen_tl.
            return context.getString(
                when (notification.type) {
                    "priortize_missed_call" -> R.string.priortize_missed_call
                    "feeling_low" -> R.string.feeling_low
                    "incoming_call_screen" -> R.string.incoming_call_screen_tl
                    "not_answering_calls" -> R.string.not_answering_calls
                    "fight_with_friend" -> R.string.fight_with_friend
                    "how_are_you_today" -> R.string.how_are_you_today
                    "music_buff" -> R.string.music_buff
                    "surprise_your_loved_ones" -> R.string.surprise_your_loved_ones
                    "create_category_bi" -> R.string.create_category_bi
                    "my_obretia_category" -> R.string.my_obretia_category
                    "keep_it_simple" -> R.string.keep_it_simple
                    "voicemail_feature" -> R.string.voicemail_feature
                    "worry_about_missue" -> R.string.worry_about_missue
                    "customize_ctune" -> R.string.customize_ctune
                    "great_performer" -> R.string.great_performer
                    "would_love_it" -> R.string.would_love_it
                    "try_now" -> R.string.try_now_tl
                    else -> R.string.congratulations_tl
                }
            )
        }

        @JvmStatic
        fun getNotificationMessage(notification: NotificationItem): String {
            val context = AppContextHolder.application ?: return ""
            // The resource name is built from the type, so "music_buff" looks up the string
            // "music_buff_message". Each type therefore needs a matching string resource.
            val notificationMsgResId = context.resources.getIdentifier(
                "${notification.type}_message", "string", context.packageName
            )
            return context.getString(notificationMsgResId)
        }

        /**
         * Returns a drawable resource id, or null for any type not listed. Its list of types is
         * not the same as the title mapping's list.
         */
        @JvmStatic
        fun getNotificationImage(notification: NotificationItem) =
            when (notification.type) {
                "feeling_low", "my_obretia_category" ->
                    R.drawable.ic_images_pana
                "not_answering_calls",
                "voicemail_feature" ->
                    R.drawable.ic_messenger_pana
                "create_category_bi" ->
                    R.drawable.ic_photo_pana
                "how_are_you_today", "would_love_it" ->
                    R.drawable.ic_video_call_pana
                "incoming_call_screen", "keep_it_simple" ->
                    R.drawable.ic_calling_pana
                "fight_with_friend" ->
                    R.drawable.ic_online_friends_pana
                "surprise_your_loved_ones" ->
                    R.drawable.ic_buddies_pana
                "try_now" ->
                    R.drawable.ic_mobile_life_cuate
                "congratulations" ->
                    R.drawable.ic_welcome_pana
                "music_buff" ->
                    R.drawable.ic_music_pana
                "great_performer" ->
                    R.drawable.ic_choreographer_pana
                "customize_ctune" ->
                    R.drawable.ic_young_and_happy_pana
                "priortize_missed_call" ->
                    R.drawable.ic_businessman_pana
                "worry_about_missue" ->
                    R.drawable.ic_safe_pana
                else -> null
            }

        @JvmStatic
        fun createHomeIntent(context: Context, notification: NotificationItem): Intent {
            // Keys on the item's action, not its type. Each listed action opens Home with
            // "openingFor" set to that same action, and any other action opens Home with no extra.
            return when (notification.action) {
                "CATEGORY_CREATION" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "CATEGORY_CREATION")
                "SET_MY_OBRETIA" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "SET_MY_OBRETIA")
                "ADDED_VIDEO" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "ADDED_VIDEO")
                "OBRETIA_CONTROLL" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "OBRETIA_CONTROLL")
                "INCOMING_CALL_SCREEN" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "INCOMING_CALL_SCREEN")
                "SET_OBRETIA" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "SET_OBRETIA")
                "INVITE_OTHERS" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "INVITE_OTHERS")
                "VOICE_MAIL" -> Intent(context, Home::class.java)
                    .putExtra("openingFor", "VOICE_MAIL")
                else -> Intent(context, Home::class.java)
            }
        }
    }
}
