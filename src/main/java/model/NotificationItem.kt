package model

/**
 * A scheduled local reminder, stored in the Notification table of obretia_inapp_push: type is the
 * key (notification_type), time the alarm time in ms (schedule_time), action the screen it opens
 * (feature) and url an optional voice/media link (voice_url). limit is not stored: the reminder is
 * skipped once the app has been opened more than that many times.
 */
data class NotificationItem @JvmOverloads constructor(
    val type: String,
    var time: Long,
    val action: String = "",
    val url: String = "",
    val limit: Int = Int.MAX_VALUE
)
