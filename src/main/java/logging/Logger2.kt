package logging

import android.util.Log

/** Debug logging under one tag, for code without its own tag. */
object Logger2 {

    private const val TAG = "Logger2"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
