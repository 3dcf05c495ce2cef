package app.util

import android.util.Log

/**
 * State checks and reporting of exceptions that a caller catches and carries on after.
 */
object ResultHelper {
    private const val TAG = "ResultHelper"

    /** Throws IllegalStateException with [message] when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }

    /** Records a caught exception; it never throws back to the caller. */
    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }

    @JvmStatic
    fun handleException(e: Throwable) = logException(e)
}
