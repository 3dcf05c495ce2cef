package app.prefs

import android.util.Log

/**
 * Debug logger shared through [AppUtils.logger]. Messages go to logcat under [tag]; a Throwable is
 * logged with its stack trace.
 */
class AppLogger(private val tag: String) {

    /** Logs [message] at debug level. A Throwable is logged with its stack trace. */
    fun get(message: Any?) {
        if (message is Throwable) {
            Log.d(tag, message.message ?: message.javaClass.name, message)
        } else {
            Log.d(tag, message.toString())
        }
    }

    /** Logs [message] at debug level. */
    fun d(message: String?) {
        Log.d(tag, message ?: "null")
    }
}
