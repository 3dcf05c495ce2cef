package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BlockedListObserver
import app.ui.BaseSearchFragment
import app.ui.adapter.BlockedNumbersAdapter
import androidx.appcompat.widget.Toolbar
import app.viewmodel.tasks.HomeViewModelDismissJob
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

/**
 * Numbers blocked on the device (system blocked-numbers provider). A row's unblock button asks
 * for confirmation ([app.billing.BlockedNumberClickHandler]) and then unblocks the number in the
 * provider and in the recent calls ([app.billing.BlockedNumberUnblocker]).
 */
class BlockedFragment : BaseSearchFragment(R.layout.fragment_profile_viewed) {

    private lateinit var recyclerView: RecyclerView

    /** Set by [BlockedListObserver] on the first list it receives. */
    @JvmField var adapter: BlockedNumbersAdapter? = null

    val viewModel: HomeViewModel by activityViewModels()

    fun getRecyclerView(): RecyclerView = recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.list)!!
        setupToolbar(view.findViewById<View>(R.id.tl)!!.findViewById<Toolbar>(R.id.toolbar)!!, R.string.block_number) {
            NavHostFragment.findNavController(this).navigateUp()
        }
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        viewModel.blockedNumbers.observe(viewLifecycleOwner, BlockedListObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Numbers may have been blocked or unblocked elsewhere (recents, caller ID) meanwhile.
        viewModel.viewModelScope.launch(block = HomeViewModelDismissJob(viewModel, null))
    }
}
