/*
 * Reports a caller's number as not spam and shows the outcome on the details screen. invoke only
 * forwards to run, so the class can serve as a coroutine body; the completion argument is accepted
 * and ignored. A non-null repository result shows its message, updates the flags, rebinds and
 * re-runs the lookup. A null result shows a try-again toast instead. Progress is hidden on both
 * paths.
 */
package app.callerid.jobs

import app.prefs.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails

class MarkNotSpamContinuation(private val details: CallerIDDetails,
                              private val info: ObretiaCallerInfo,
                              @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null)
    : suspend (CoroutineScope) -> Unit {
    /** Launched from Java click listeners as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        details.callerIdViewModel.callerIdRepository.markAsNotSpam(info.mobileNo)
                ?.also { result ->
                    details.hideProgress()
                    AppUtils.showToast(details.requireContext(),
                            result.message)
                    // Both flags are written together, so after this call the two marks stay
                    // mutually exclusive.
                    info.isMarkedNotAsSpam = true
                    info.isMarkedAsSpam = false
                    details.bindCallerInfo(info)
                    // update from this point
                    details.callerIdViewModel.lookupCallerInfo(info)
                } ?: details.run {
            hideProgress()
            AppUtils.showTryAgainToast(requireContext())
        }
    }
}
