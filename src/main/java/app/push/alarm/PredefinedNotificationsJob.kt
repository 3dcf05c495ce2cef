/*
 * Saves the list built by NotificationScheduler and, when a context is set, increments the stored
 * "event_db_init_two" count. It then schedules an alarm for each notification.
 */
package app.push.alarm

import app.prefs.log
import app.push.repository.NotificationRepository

suspend fun addPredefinedNotifications() {

    val predefinedNotifications = NotificationScheduler.buildNotifications()
    val notificationRepository = NotificationRepository()

    notificationRepository.addNotifications(predefinedNotifications)

    if (NotificationScheduler.context != null) {
        val prefs = NotificationScheduler.prefs
        prefs?.let {
            val eventDBLogCount = it.getInt("event_db_init_two", 0) + 1
            log("Event - event_db_init_two : $eventDBLogCount")
            // commit() writes synchronously before the alarms are scheduled.
            it.edit().putInt("event_db_init_two", eventDBLogCount).commit()
        }
    }

    predefinedNotifications.forEach {
        NotificationScheduler.scheduleAlarm(
            it
        )
    }
}
