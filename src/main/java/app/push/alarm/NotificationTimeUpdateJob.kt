package app.push.alarm

import app.push.repository.NotificationRepository
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Items already due move to now plus the holder's hours. The holder grows by 1 per item, due or
 * not, so a start of 2 gives 2h, 3h, 4h…
 */
suspend fun updateNotificationsTime(hoursToNotify: Ref.IntRef, clearly: Boolean) {

    val notificationRepository = NotificationRepository()
    val items = notificationRepository.getAllNotifications()

    items.forEach {item ->
        NotificationScheduler.cancelAlarm(item)

        Logger2.log("Before - ${item.type} - ${Logger2.formatTime(item.triggerTime)}")

        if (Logger2.currentTime() > item.triggerTime) {
            hoursToNotify.let {hourHolder ->

                val hours = hourHolder.element

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.add(Calendar.HOUR, hours)
                item.triggerTime = calendar.timeInMillis
            }
        }
        else if(!clearly) {
            var oldTime = item.triggerTime

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = oldTime
            calendar.add(Calendar.HOUR, 2)
            item.triggerTime = calendar.timeInMillis
        }

        Logger2.log("After - ${item.type} - ${Logger2.formatTime(item.triggerTime)}")

        hoursToNotify.let {
            it.element = it.element + 1
        }

        NotificationScheduler.scheduleAlarm(item)
    }

    // All items are written back with their new trigger times.
    notificationRepository.addNotifications(items)
}
