package app.prefs

import android.os.Bundle
import android.util.Log
import app.context.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics events and API-result logging for code without a Context. Nothing is sent
 * before the Application has started.
 */
object Analytics {

    private const val TAG = "Analytics"

    /** Sends the event [name] with no parameters. */
    fun logEvent(name: String) {
        val context = AppContextHolder.context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(name, null as Bundle?)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** Logs an API reply: its HTTP code and the server's debug message, if any. */
    fun apiResult(code: Int, debugMessage: String?) {
        log("API result $code" + if (debugMessage.isNullOrEmpty()) "" else " : $debugMessage")
    }
}
