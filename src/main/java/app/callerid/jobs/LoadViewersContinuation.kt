package app.callerid.jobs

import androidx.recyclerview.widget.LinearLayoutManager
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed
import app.network.auth.ApiResult
import util.hide
import util.isAdapterEmpty
import util.logResult
import util.show
import util.showToast

class LoadViewersContinuation(private val viewed: ProfileViewed) {

    suspend fun invoke() {
        val viewModel = viewed.viewModel
        
        val r = viewModel.repository.getProfileViewers()
        r.logResult()
        when (r) {
            is ApiResult.ViewersLoaded -> {
                val list = r.data as List<Any>
                // Attach the layout manager and adapter on the first load only
                if (viewed.binding.list.isAdapterEmpty()) {
                    viewed.binding.list.layoutManager = LinearLayoutManager(viewed.requireContext())
                    viewed.binding.list.adapter = viewed.adapter
                }
                val adapterRef = viewed.adapter
                // Submitted before the empty check, so an empty result also clears rows from an
                // earlier load.
                adapterRef.submitList(list)
                
                if (list.isEmpty()) {
                    viewed.binding.list.hide()
                    viewed.showEmptyState(
                        R.string.none_viewed,
                        R.string.none_viewed_message,
                        R.string.nav_close,
                        R.drawable.ic_empty_pana
                    ) { androidx.navigation.fragment.NavHostFragment.findNavController(viewed).navigateUp() }
                } else {
                    viewed.binding.list.show()
                    viewed.showViewers()
                }
            }
            is ApiResult.Success -> {
            }
            is ApiResult.Failure -> {
                // activity is null once the fragment is detached; the toast is then skipped, but
                // the next line still runs.
                viewed.activity?.showToast(r.message)
                androidx.navigation.fragment.NavHostFragment.findNavController(viewed).navigateUp()
            }
            is ApiResult.Unavailable -> {
                viewed.activity?.showToast(r.message)
                androidx.navigation.fragment.NavHostFragment.findNavController(viewed).navigateUp()
            }
        }
        
        // Runs after every branch, including Success, which changes nothing, so loading always
        // ends.
        viewed.finishLoading()
    }
}
