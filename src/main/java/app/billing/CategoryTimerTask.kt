package app.billing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment
import app.prefs.AppUtils
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Rotates the category preview: when it fires (on the timer's thread) the preview is filled again
 * on the main thread, which shows another random file of the category and schedules the next turn.
 * Nothing happens once the fragment's view is gone.
 */
class CategoryTimerTask(
    private val fragment: IncomingCallscreenFragment,
    private val categoryName: String,
) : TimerTask() {

    override fun run() {
        Handler(Looper.getMainLooper()).post {
            val owner = fragment.viewLifecycleOwnerLiveData.value ?: return@post
            if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@post
            AppUtils.debug("CategoryTimerTask next item of $categoryName")
            owner.lifecycleScope.launch(block = InitMyObretiaContinuation(fragment))
        }
    }
}
