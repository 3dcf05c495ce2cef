package app.util

import android.util.Log

/** Debug logging for the list adapters (ad loading and binding). */
object Logger {

    private const val TAG = "Logger"

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun LOGW(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun LOGE(tag: String, message: String) {
        Log.e(tag, message)
    }
}
