/*
 * Picks an image URL from the notification's fcm_type, turns it into a circle-cropped large icon
 * through Glide, or uses service.loadNotificationIcon when there is no URL or the load cannot
 * start, and then posts the notification with an intent that opens Home. The function stays
 * suspended until the continuation handed to NotificationImageTarget resumes. On API 23 and below
 * it posts one ungrouped notification. On later versions each notification joins a group keyed by
 * the sender's phone and also posts a group summary, and on API 26 and up it creates the channel
 * first.
 */
package app.notification.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.notification.Notification
import biz.obretia.fenvelor.services.MyFirebaseMessagingService
import biz.obretia.fenvelor.ui.activities.Home
import app.prefs.AppUtils
import app.prefs.NotificationUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Builds and posts the notification for [notification], first loading its image
 * (profile picture or file preview) with Glide to use as the large icon.
 */
internal suspend fun showMediaNotification(service: MyFirebaseMessagingService, notification: Notification, title: String?, body: String?) {
    val fcmType = notification.fcm_type

    // Resolve image URL based on notification type
    val img: String? = suspendCancellableCoroutine<String?> { cont ->
        try {
            // Types with no mapped image resolve to "", which isNullOrEmpty below treats like a
            // null URL and sends to the default icon.
            val url: String? = when (fcmType) {
                1, 4, 30 -> notification.profilepic
                2, 3, 5, 6 -> notification.getFilePreview()
                else -> ""
            }
            // The isActive check keeps a cancelled continuation from being resumed.
            if (cont.isActive) {
                cont.resume(url)
            }
        } catch (e: Exception) {
            // A failure here, for example inside getFilePreview, also ends in the default-icon
            // path because the URL becomes "".
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume("")
            }
        }
    }

    // Suspend until Glide finishes loading
    val bitmap: Bitmap? = if (img.isNullOrEmpty()) {
        // This path never calls Glide, so it does not suspend on an image load.
        service.loadNotificationIcon(notification)
    } else {
        suspendCancellableCoroutine { cont ->
            try {
                // If NotificationImageTarget never resumes cont, the caller stays suspended and no
                // notification is posted.
                val c: Context = service
                Glide.with(c)
                    .asBitmap()
                    .load(AppUtils.resolveMediaPath(img))
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(NotificationImageTarget(cont, service, notification))
            } catch (e: Exception) {
                e.printStackTrace()
                if (cont.isActive) {
                    // If the request cannot even be set up, the default icon is used so that a
                    // notification is still shown.
                    cont.resume(service.loadNotificationIcon(notification))
                }
            }
        }
    }

    // The system service and the notification builders use the application context rather than the
    // service instance.
    val context : Context = service.applicationContext
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // A null or empty title falls back to the app name, but body can stay null.
    val title : String = if(title.isNullOrEmpty()) service.getString(R.string.app_name) else title
    val body : String? = body

    // Open the Home page that matches the notification type.
    var intent =  when (fcmType) {
        // Each type maps to a Home tab through the DEFAULT_PAGE extra. For example, type 4 opens
        // the voicemail tab, and an unmapped type such as 7 opens Home with no extra.
        1 -> Intent(service, Home::class.java).apply { putExtra("DEFAULT_PAGE", R.id.navigation_users) }
        4 -> Intent(service, Home::class.java).apply { putExtra("DEFAULT_PAGE", R.id.navigation_voicemail) }
        2, 3, 5, 6 -> Intent(service, Home::class.java).apply { putExtra("DEFAULT_PAGE", R.id.navigation_obretia) }
        30 -> Intent(service, Home::class.java).apply { putExtra("DEFAULT_PAGE", R.id.navigation_profile_viewed) }
        else -> Intent(service.baseContext, Home::class.java)
    }

    // The id is a hash of a fresh UUID, so each notification normally gets a new id and does not
    // replace an earlier one.
    val notificationId = UUID.randomUUID().toString().hashCode()

    val filter: Int = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

        // A random action makes each Intent distinct under filterEquals, so FLAG_UPDATE_CURRENT
        // cannot overwrite the extras of another notification's PendingIntent.
        intent.action = "action_" + UUID.randomUUID()
        // For putExtra to accept the custom Notification object, it must be Parcelable or
        // Serializable.
        intent.putExtra("notification", notification)

        val pIntent = PendingIntent.getActivity(context, UUID.randomUUID().toString().hashCode(), intent, filter)
        val r: NotificationCompat.Builder = NotificationCompat.Builder(context, "Media Notification")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pIntent)
            .setSmallIcon(R.drawable.ic_logo)
            .setLargeIcon(bitmap)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)

        // This local name shadows the notification parameter for the rest of this branch.
        val notification: android.app.Notification = r.build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    } else {
        intent.action = "action_" + UUID.randomUUID()
        intent.putExtra("notification", notification)

        var pIntent = PendingIntent.getActivity(context, UUID.randomUUID().toString().hashCode(), intent, filter)

        // Notifications that share a phone value stack under the same group and the same summary.
        val uid = notification.phone

        val r: NotificationCompat.Builder = NotificationCompat.Builder(context, "Media Notification")
            .setSmallIcon(R.drawable.ic_logo)
            .setLargeIcon(bitmap)
            .setColor(ContextCompat.getColor(context, R.color.teal_200))
            .setContentIntent(pIntent)
            .setContentTitle(title)
            .setContentText(body)
            .setGroup(uid)
            .setChannelId("Media Notification")
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        // This notification is built before intent and pIntent are reassigned, so it keeps the
        // type-specific Home intent.
        val notificaction: android.app.Notification = r.build()

        // The summary gets its own Home intent without DEFAULT_PAGE, so tapping it opens Home's
        // default page.
        intent = Intent(context, Home::class.java)
        intent.action = "action_" + UUID.randomUUID()
        intent.putExtra("notification", notification)

        pIntent = PendingIntent.getActivity(context, UUID.randomUUID().toString().hashCode(), intent, filter)

        val r1: NotificationCompat.Builder = NotificationCompat.Builder(context, "Media Notification")
            .setContentTitle(title)
            .setContentText(title)
            .setContentIntent(pIntent)
            .setColor(ContextCompat.getColor(context, R.color.teal_200))
            .setSmallIcon(R.drawable.ic_logo)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_app_logo))
            .setStyle(NotificationCompat.InboxStyle().addLine(body).setBigContentTitle(body))
            .setGroup(uid)
            .setGroupSummary(true)
            .setChannelId("Media Notification")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        val summaryNotification: android.app.Notification = r1.build()

        // On API 26 and up, a notification posted to a channel that does not exist is not shown,
        // so the channel is created before notify.
        if (Build.VERSION.SDK_INT >= 26) {

            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            NotificationUtils.createNotificationChannel(context, "Media Notification", "Media Notification", importance)
            notificationManager.notify(notificationId, notificaction)
            // The group summary is keyed by the phone number's hash
            notificationManager.notify(uid?.hashCode() ?: 0, summaryNotification)
        } else {
            notificationManager.notify(notificationId, notificaction)
            // When phone is null, the summary id is 0, so every notification without a phone
            // shares one summary slot.
            notificationManager.notify(uid?.hashCode() ?: 0, summaryNotification)
        }
    }
}
