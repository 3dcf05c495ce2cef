package app.context

import android.app.Application
import android.content.Context

/**
 * Holds the running Application for code that has no Context of its own (repositories, workers,
 * file helpers). The Application sets [application] in onCreate; until then both reads are null.
 */
object AppContextHolder {

    @JvmField
    var application: Application? = null

    /** The application context, or null before the Application has started. */
    @JvmStatic
    val context: Context?
        get() = application?.applicationContext ?: application
}
