/*
 * Sets a trial-end alarm one hour and one second from now, records the one-hour mark, then
 * restarts the app at MainActivity. The alarm is skipped when no application context is held, but
 * the record and restart still happen.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.app.AlarmManager
import android.content.Intent
import androidx.core.app.ActivityCompat
import app.context.AppContextHolder
import biz.obretia.fenvelor.ui.activities.startup.MainActivity
import android.content.Context
import android.os.PowerManager
import app.prefs.AppHelper
import app.prefs.DataManager
import app.prefs.AppUtils
import java.util.Calendar

suspend fun scheduleTrialEndAlarm(buyAdFree: BuyAdfree) {
    val dataManager = buyAdFree.dataManager
    val calendar = Calendar.getInstance()
    // Example: called at 10:00:00, the alarm fires at 10:00:01 past the hour (11:00:01), while the
    // stored value is 11:00:00.
    calendar.add(Calendar.HOUR, 1)
    val initialDelaySeconds = calendar.timeInMillis + 1000
    val apph = AppHelper
    val ctx = AppContextHolder.application
    if (ctx != null) {
        (ctx.getSystemService("alarm") as AlarmManager).cancel(
            apph.createAlarmPendingIntent(ctx, "ONE_DAY_TRIAL_ENDED")
        )
        (ctx.getSystemService("alarm") as AlarmManager).set(
            if (shouldAvoidWakeup(ctx)) AlarmManager.RTC else AlarmManager.RTC_WAKEUP,
            initialDelaySeconds,
            apph.createAlarmPendingIntent(ctx, "ONE_DAY_TRIAL_ENDED")
        )
        // Message is built but not logged
        "Alarm will trigger on : ${AppUtils.formatDate(initialDelaySeconds, "dd MMM yyyy hh:mm:ss a")}"
    }
    dataManager.writeLong(
        DataManager.IS_PREMIUM_ONEDAY,
        calendar.timeInMillis
    )
    // finishAffinity closes this task's earlier activities, so MainActivity is left as the only
    // screen.
    buyAdFree.startActivity(Intent(buyAdFree.requireContext(), MainActivity::class.java))
    ActivityCompat.finishAffinity(buyAdFree.requireActivity())
}

/** While the device saves power, the alarm waits for the device to wake instead of waking it. */
private fun shouldAvoidWakeup(context: Context): Boolean =
    (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode == true
