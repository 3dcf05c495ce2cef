package app.fullscreen

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia

class FullscreenPaddingTask(private val fullscreen: FullscreenObretia) {

    suspend fun run() {
        // Exceptions are passed to ac.a_2.e, so run() completes normally.
        try {
            FullscreenObretia.loadObretia(fullscreen)
        } catch (ignored: Exception) {
             ac.a_2.e(ignored)
        }
    }
}
