/*
 * Wraps FullscreenObretia.loadObretia in a suspend function of CoroutineScope, so it can serve as
 * a coroutine body; invoking it just calls run().
 */
package app.fullscreen

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FullscreenPaddingTask(private val fullscreen: FullscreenObretia, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Exceptions are wrapped in a failed Result, so run() completes normally.
        try {
            FullscreenObretia.loadObretia(fullscreen)
        } catch (ignored: Exception) {
             Result.failure<Unit>(ignored)
        }
    }
}
