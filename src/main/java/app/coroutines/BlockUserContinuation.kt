/*
 * Blocks a user from the Obretia screen inside a coroutine, showing a progress indicator around
 * the repository call and reporting the outcome in a toast. BlockUserContinuation is a suspend
 * lambda object; when it is launched, it passes its stored number and display name to the
 * blockUser extension.
 */
package app.coroutines

import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ObretiaFragment.blockUser(blockUser: String, username: String) {
    try {

        showProgress()
        val obretiaRepository = viewModel.blockedUserRepository
        // A null result and a false result lead to the same "unable to block" toast. Only true
        // gives the success message.
        val result = obretiaRepository.blockUser(blockUser)
        if (result != null) {
            // If the fragment has no activity, no toast is shown, but hideProgress below still
            // runs.
            activity?.also {

                if(result){
                    AppUtils.showToast(it, getString(R.string.block_success,"$username"))
                } else {
                    AppUtils.showToast(it, getString(R.string.unable_to_block,"$username"))
                }


            }
        }else{
            activity?.also {
                AppUtils.showToast(it, getString(R.string.unable_to_block,"$username"))
            }
        }

        hideProgress()
    } catch (e: Exception) {
        e.printStackTrace()
        // Progress is hidden here too, so a failed call does not leave the indicator on screen.
        // The user then gets a generic retry toast.
        hideProgress()
        activity?.also { AppUtils.showToast(it, getString(R.string.try_again)) }
    }
}

/** The launch block of the block confirmation: blocks [number] and reports it under [userName]. */
class BlockUserContinuation(
    private val fragment: ObretiaFragment,
    private val number: String,
    private val userName: String,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The call runs in whatever coroutine launched this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.blockUser(number, userName)
}
