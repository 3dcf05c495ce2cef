package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Holds the main-thread [HandlerDispatcher], built on an asynchronous [Handler]
 * where one can be created.
 */
object MainThreadHandler {

    /**
     * Any reflective lookup or construction failure leaves the handler null instead of failing
     * initialization of this object.
     */
    private val handler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(
            null
        )
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async)
            return Handler(looper)

        // From API 28 the factory method is looked up and invoked statically.
        if (Build.VERSION.SDK_INT >= 28) {
            // Async Handler support since API 28
            val method = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }

        // Constructor taking an "async" flag; a plain Handler is used if it is missing
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (ignore: NoSuchMethodException) {
            // Only a missing constructor falls back to a synchronous Handler; other reflection
            // errors still propagate.
            return Handler(looper)
        }
        // The trailing true asks for asynchronous messages.
        return constructor.newInstance(looper, null, true)
    }


}
