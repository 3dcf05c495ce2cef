/*
 * Deletes one Obretia entry from the fragment inside a coroutine, showing a progress indicator
 * around the repository call and reporting the outcome in a toast. DeleteObretiaContinuation wraps
 * a single entry and, when launched, runs deleteObretia for it.
 */
package app.coroutines

import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ObretiaFragment.deleteObretia(obretia: Obretia) {
    try {
        showProgress()
        val obretiaRepository = viewModel.obretiaRepository
        // The entry is identified by both its unique identifier and its obretia number.
        val result = obretiaRepository.deleteMyCtuneById(obretia.getUniqueIdentifier(), obretia.getObretiaNumber())
        // The call can fail in two ways: a null response, or a response whose result flag is
        // false. Both show the same unable_to_delete toast. Success names the entry's user name.
        if (result != null) {
            activity?.also {
                if (result.result) {
                    AppUtils.showToast(it, getString(R.string.delete_success, "${obretia.getObretiaUserName()}"))
                } else {
                    AppUtils.showToast(it, getString(R.string.unable_to_delete))
                }
            }
        } else {
            activity?.also { AppUtils.showToast(it, getString(R.string.unable_to_delete)) }
        }
        // This line is reached on every path that does not throw. The catch block hides progress
        // itself before showing the retry toast.
        hideProgress()
    } catch (e: Exception) {
        e.printStackTrace()
        hideProgress()
        activity?.also { AppUtils.showToast(it, getString(R.string.try_again)) }
    }
}

/** The launch block of the delete confirmation for one Obretia entry. */
class DeleteObretiaContinuation(
    private val fragment: ObretiaFragment,
    private val obretia: Obretia,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The entry captured at construction is the one deleted.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.deleteObretia(obretia)
}
