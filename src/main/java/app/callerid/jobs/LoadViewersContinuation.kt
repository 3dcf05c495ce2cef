/*
 * Loads the people who viewed the profile and shows them in the ProfileViewed fragment's list, or
 * an empty state when there are none. The scoped invoke delegates to the plain invoke, which
 * awaits getProfileViewer from the view model's repository and branches on the ApiResult subtype.
 * On Failure or Unavailable it shows the message as a toast and navigates up. Whatever the branch,
 * the loading indicator is hidden last.
 */
package app.callerid.jobs

import androidx.recyclerview.widget.LinearLayoutManager
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed
import app.network.auth.ApiResult
import utils.hide
import app.prefs.AppUtils
import app.prefs.show
import utils.showToast
import biz.obretia.fenvelor.data.response.ProfileViewer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadViewersContinuation(private val viewed: ProfileViewed,
                              @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null)
    : suspend (CoroutineScope) -> Unit {
    /** Launched from ProfileViewed (Java) as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val viewModel = viewed.viewModel.value
        
        val r = viewModel.callerIdRepository.getProfileViewer()
        AppUtils.debug("Profile viewers " + r)
        when (r) {
            is ApiResult.ViewersLoaded -> {
                val list = r.data as List<ProfileViewer>
                // Attach the layout manager and adapter on the first load only
                if (AppUtils.isAdapterEmpty(viewed.binding.recyclerView)) {
                    viewed.binding.recyclerView.layoutManager = LinearLayoutManager(viewed.requireContext())
                    viewed.binding.recyclerView.adapter = viewed.adapter
                }
                val adapterRef = viewed.adapter
                // The list is submitted before the empty check, so an empty result also replaces
                // any rows left from an earlier load.
                adapterRef.submitList(list)
                
                if (list.isEmpty()) {
                    viewed.binding.recyclerView.hide()
                    // The empty state's action closes the screen by navigating up, the same exit
                    // the error branches take.
                    viewed.showEmptyState(
                        R.string.none_viewed,
                        R.string.none_viewed_message,
                        R.string.nav_close,
                        R.drawable.ic_empty_pana
                    ) { androidx.navigation.fragment.NavHostFragment.findNavController(viewed).navigateUp() }
                } else {
                    viewed.binding.recyclerView.show()
                    viewed.hideEmptyState()
                }
            }
            is ApiResult.Success -> {
            }
            is ApiResult.Failure -> {
                viewed.activity?.showToast(r.message)
                androidx.navigation.fragment.NavHostFragment.findNavController(viewed).navigateUp()
            }
            is ApiResult.Unavailable -> {
                viewed.activity?.showToast(r.message)
                androidx.navigation.fragment.NavHostFragment.findNavController(viewed).navigateUp()
            }
        }
        
        // Runs after every branch, including Success, which does nothing, so the loading indicator
        // is cleared whichever result arrives.
        viewed.hideLoading()
    }
}
