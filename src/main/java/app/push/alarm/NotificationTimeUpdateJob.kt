/*
 * Reschedules every stored notification. Each alarm is cancelled first; an overdue time becomes
 * now plus the current hour count, and a future time moves two hours later unless clearly is true.
 * The alarm is then scheduled again, and the whole list is saved once at the end. The shared
 * counter grows by one for every item, so overdue items are spread out: starting at 1, the first
 * and third items overdue give now+1h and now+3h.
 */
package app.push.alarm

import app.push.repository.NotificationRepository
import app.prefs.log
import java.util.Calendar
import logging.toDate
import kotlin.jvm.internal.Ref

suspend fun updateNotificationsTime(hoursToNotify: Ref.IntRef, clearly: Boolean) {

    val notificationRepository = NotificationRepository()
    val items = notificationRepository.getAllNotifications()

    items.forEach {item ->
        NotificationScheduler.cancelAlarm(item)

        log("Before - ${item.type} - ${item.time.toDate()}")

        if (System.currentTimeMillis() > item.time) {
            hoursToNotify.let {hourHolder ->

                val hours = hourHolder.element

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.add(Calendar.HOUR, hours)
                item.time = calendar.timeInMillis
            }
        }
        else if(!clearly) {
            var oldTime = item.time

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = oldTime
            calendar.add(Calendar.HOUR, 2)
            item.time = calendar.timeInMillis
        }

        log("After - ${item.type} - ${item.time.toDate()}")

        hoursToNotify.let {
            it.element = it.element + 1
        }

        NotificationScheduler.scheduleAlarm(item)
    }

    notificationRepository.addNotifications(items)
}
