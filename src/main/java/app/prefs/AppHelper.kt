/*
 * Holds app-wide helpers on a singleton object. Analytics events go to both Firebase Analytics and
 * the Facebook app-events logger, and screen views go to Firebase only. Other helpers append
 * entries to a device log file, send the user to ResetAppActivity on 401 errors, set up
 * notification channels and alarm broadcasts, draw circular letter avatars, and mix ad
 * placeholders into list data. Helpers that read the shared application from AppContextHolder skip
 * their work when it is null. handleApiError hands off to openResetApp, and appendDeviceLog uses
 * the private upper-case date formatter.
 */
package app.prefs

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.TextView
import app.context.AppContextHolder.application
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.FacebookAd
import biz.obretia.fenvelor.ui.activities.ResetAppActivity
import biz.obretia.fenvelor.utils.alarms.ObretiaAlarmReceiver
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import kotlin.math.abs

object AppHelper {
    /** The one instance, under the name Kotlin callers use. */
    @JvmField val instance: AppHelper = this

    fun logEvent(key: String) {
        var tempEvent = key
        // A key of "CID", in any case, is sent unchanged, and every other key gets the prefix
        // "Core", so "Login" becomes "CoreLogin".
        if (tempEvent.equals("CID", ignoreCase = true)) {
            //nothing to change
        } else {
            tempEvent = "Core$tempEvent"
        }

        // Prefixed names longer than 40 characters are cut to their first 40, so the end of a long
        // key is dropped.
        if (tempEvent.length > 40) {
            tempEvent = tempEvent.take(40)
        }

        AppUtils.log("Analytics Log Event : $tempEvent")

        // Firebase gets its context from FirebaseApp rather than the application holder, so this
        // event is logged even when the application is null.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(com.google.firebase.FirebaseApp.getInstance().applicationContext).logEvent(tempEvent, null)

        try {
            // Facebook logging happens only when the application is set, and the inner catch of
            // Throwable keeps a logger failure from reaching the caller.
            application?.let {
                val logger = com.facebook.appevents.AppEventsLogger.newLogger(it)
                try {
                    logger.logEvent(tempEvent, null as Bundle?)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logException(ex: Throwable) {
        try {
            app.util.ResultHelper.logException(ex)
        } catch (e: Exception) {
        }
    }

    // appends a timestamped entry to the device log file in the app's files directory
    fun appendDeviceLog(text: String) {
        try {
            val currentText =
                "${formatDateTimeUpper(System.currentTimeMillis())} : $text"
            val dir =
                File(application?.filesDir?.absolutePath ?: "", "LogFiles")

            if (!dir.exists()) dir.mkdirs()

            val file = File(dir, "device_log.txt")
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            //true to set append to file flag
            val buf = BufferedWriter(FileWriter(file, true))
            // Each entry is wrapped in two blank lines before and two after, and the writer
            // appends rather than overwrites because of the true flag.
            buf.newLine()
            buf.newLine()
            buf.append(currentText)
            buf.newLine()
            buf.newLine()
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * A reset happens for status 401, or for any other status whose message is exactly "401". All
     * other errors are ignored here.
     */
    fun handleApiError(statusCode: Int, message: String?) {
        when (statusCode) {
            401 -> {
                openResetApp()
            }
            else -> {
                if (message != null && message == "401") {
                    openResetApp()
                }
            }
        }
    }

    @TargetApi(26)
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        name: String,
        importance: Int
    ): NotificationChannel {
        // NotificationChannel exists only from API 26, hence the TargetApi marker; the channel is
        // registered and also returned to the caller.
        val service = Context.NOTIFICATION_SERVICE
        val notificationManager = context.getSystemService(service) as NotificationManager
        val notificationChannel =
            NotificationChannel(channelId, name, importance)
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationChannel
    }

    fun createAlarmPendingIntent(context: Context, actionType: String): PendingIntent {
        val intent = Intent(context, ObretiaAlarmReceiver::class.java)
            .putExtra("ACTION_TYPE", actionType)
        // The request code comes from the action type's hash, so each action type has its own
        // PendingIntent. Asking again for the same type reuses it, and FLAG_UPDATE_CURRENT
        // replaces its extras.
        return PendingIntent.getBroadcast(
            context,
            actionType.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Avatar background palette, indexed by the hash of the avatar text. The literals are Longs,
     * and toInt() turns each one into the Int colour that Paint takes.
     */
    val avatarColors = arrayListOf(
        3438395584,
        3438066125,
        3434796529,
        3434339313,
        3434274788,
        3434272466,
        3435388356,
        3436307139,
        3439122354,
        3438790842
    )

    // e.g. "13 DEC 2026 12:31:43 PM"
    private fun formatDateTimeUpper(timeMillis: Long): String =
        AppUtils.formatDate(timeMillis, "dd MMM yyyy hh:mm:ss a").uppercase(Locale.getDefault())

    // black text on light avatar colours, white on dark ones
    private fun Int.getContrastColorAvatar(): Int =
        if (androidx.core.graphics.ColorUtils.calculateLuminance(this) > 0.5) android.graphics.Color.BLACK
        else android.graphics.Color.WHITE

    /**
     * Draws a filled circle the size of normal_icon_size with the first letter of charText centred
     * on it, and wraps the bitmap in a drawable.
     */
    fun createLetterAvatar(context: Context, charText: String?): BitmapDrawable {
        var displayText = "#"
        charText?.let {
            // Diacritics are removed before the first character is taken and upper-cased, so
            // "anna" shows "A"; null or empty text keeps "#".
            val word: CharArray = AppUtils.removeDiacritics(it).toCharArray()
            val s = word.getOrNull(0)
            if (s != null) {
                displayText = s.toString().uppercase(Locale.getDefault())
            }
        }

        val sizeDimen = context.resources.getDimension(R.dimen.normal_icon_size).toInt()
        val bitmap = Bitmap.createBitmap(sizeDimen, sizeDimen, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val textView = TextView(context)
        textView.layout(0, 0, sizeDimen, sizeDimen)

        // If the custom font fails to load, the error is printed and the text is drawn in the
        // default typeface.
        val typeface = try {
            androidx.core.content.res.ResourcesCompat.getFont(context, R.font.bigfont)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val circlePaint = Paint()
        circlePaint.color =
            avatarColors[abs(charText?.hashCode() ?: 0) % avatarColors.size].toInt()
        circlePaint.isAntiAlias = true

        // The circle fills the whole bitmap, and the text size equals the radius, so a glyph is
        // about half the avatar's height.
        val textRadius = sizeDimen / 2f

        val textPaint = Paint()
        // The letter colour is chosen from the circle's luminance so it stays readable on every
        // palette entry.
        textPaint.color = circlePaint.color.getContrastColorAvatar()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textRadius
        typeface?.let {
            textPaint.typeface = it
        }

        canvas.drawCircle(textRadius, textRadius, textRadius, circlePaint)
        val xPos: Float = canvas.width / 2f
        //"- ((textPaint.descent() + textPaint.ascent()) / 2)" is the distance from the baseline to the center.
        val yPos: Float = canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2

        canvas.drawText(displayText, xPos, yPos, textPaint)
        textView.draw(canvas)
        return BitmapDrawable(context.resources, bitmap)
    }

    fun logScreenView(screenName: String, screenClass: String) {
        val params = Bundle()
        params.putString("screen_name", screenName)
        params.putString("screen_class", screenClass)
        AppUtils.log("Analytics Log Screen View: $screenName")
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(com.google.firebase.FirebaseApp.getInstance().applicationContext).logEvent("screen_view", params)
    }

    fun openResetApp() {
        application?.let {
            val intent = Intent(it, ResetAppActivity::class.java)
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
        }
    }

    // inserts a FacebookAd after every fourth item unless ads are hidden
    fun insertFacebookAds(list: List<Any>, hideAds: Boolean): List<Any> {
        // When ads are hidden, the input list itself is returned, not a copy.
        if (hideAds) return list
        val mutableList = mutableListOf<Any>()
        list.forEachIndexed { index, any ->
            mutableList.add(any)
            // With 10 items, ads go after indices 3 and 7 as FacebookAd(3) and FacebookAd(7),
            // giving 12 entries. With 8 items the list ends with an ad.
            if ((index + 1) % 4 == 0) {
                mutableList.add(FacebookAd(index))
            }
        }
        return mutableList
    }

}
