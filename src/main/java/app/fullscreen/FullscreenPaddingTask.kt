package app.fullscreen

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia

class FullscreenPaddingTask(private val fullscreen: FullscreenObretia) {

    suspend fun run() {
        // Exceptions are wrapped in a failed Result, so run() completes normally.
        try {
            FullscreenObretia.loadObretia(fullscreen)
        } catch (ignored: Exception) {
             Result.failure<Unit>(ignored)
        }
    }
}
