/*
 * Shows a notification when a broadcast carries the ACTION_TYPE extra "ONE_DAY_TRIAL_ENDED" and
 * the user is not premium. Hilt injects dataManager. onReceive then reads the premium flag once on
 * an IO coroutine. If the user is not premium, it builds the channel, the notification and the tap
 * intent in that order.
 */
package biz.obretia.fenvelor.utils.alarms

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
import dagger.hilt.android.AndroidEntryPoint
import app.prefs.DataManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.prefs.log

@AndroidEntryPoint(BroadcastReceiver::class)
class ObretiaAlarmReceiver : Hilt_ObretiaAlarmReceiver() {
    @Inject
    lateinit var dataManager: DataManager

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // This super call lets the generated Hilt base class inject dataManager, so it must stay
        // ahead of any use of that field.
        super.onReceive(context, intent)
        // Every later step needs the context for resources and system services, so a null context
        // ends processing.
        if (context == null) return
        // A null intent or a missing extra gives a null action, which matches no branch, so
        // nothing is shown.
        val action = intent?.extras?.getString("ACTION_TYPE")
        log("ACTION_TYPE - $action")
        if (action == "ONE_DAY_TRIAL_ENDED") {
            // isPremiumFlow.first() suspends and onReceive cannot, so the check runs in a new
            // coroutine on Dispatchers.IO.
            CoroutineScope(Dispatchers.IO).launch {
                if (!dataManager.isPremiumFlow.first()) {
                    val notificationManager =
                        context.getSystemService("notification") as NotificationManager
                    // Notification channels exist only from API 26. Creating one with an existing
                    // id on a later alarm updates it rather than adding a second.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val name = "Helpful Info"
                        val channel = NotificationChannel(name, name, 3)
                        channel.description = "Some helpful info about app."
                        notificationManager.createNotificationChannel(channel)
                    }

                    val title = context.getString(R.string.free_ended)
                    val body = context.getString(R.string.free_ended_desc)
                    // This channel id must equal the one created above, or on API 26+ the
                    // notification is not shown.
                    val mBuilder = NotificationCompat.Builder(context, "Helpful Info")
                    mBuilder.setSmallIcon(R.drawable.obretia_logo)
                    mBuilder.setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_app_logo
                        )
                    )
                    mBuilder.setColor(
                        ContextCompat.getColor(context, R.color.colorAccent)
                    )
                    mBuilder.setContentTitle(title)
                    mBuilder.setContentText(body)
                    // Collapsed content text is cut to one line, so the big text style shows the
                    // full body when expanded.
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.bigText(body)
                    bigTextStyle.setBigContentTitle(title)
                    mBuilder.setStyle(bigTextStyle)
                    mBuilder.setAutoCancel(true)

                    // Tapping the notification opens the ad-free page
                    val resultIntent = Intent(context, Home::class.java)
                    resultIntent.putExtra("DEFAULT_PAGE", R.id.navigation_ad_free)
                    // With request code 0 and FLAG_UPDATE_CURRENT, each alarm reuses one
                    // PendingIntent and overwrites its extras.
                    val resultPendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                                PendingIntent.FLAG_IMMUTABLE
                    )

                    mBuilder.setContentIntent(resultPendingIntent)
                    // A fixed id means a repeated alarm replaces the shown notification instead of
                    // stacking a second one.
                    notificationManager.notify(963587, mBuilder.build())
                }
            }
        }
    }
}
