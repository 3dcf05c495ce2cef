package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseSearchFragment
import app.ui.adapter.BlockedContactAdapter
import androidx.appcompat.widget.Toolbar
import app.ui.voicemail.FragmentListObserver
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel

/**
 * App users I blocked (I no longer receive their ctunes). The list is the Room `Blockcontacts`
 * table; unblocking goes through [app.billing.BlockedContactDialogLauncher] →
 * [app.billing.UnblockContactCoroutine] (`unblockUser` on the server), which then calls
 * [refreshList].
 */
class ObretiaBlockedContactsFragment : BaseSearchFragment(R.layout.fragment_profile_viewed) {

    private lateinit var recyclerView: RecyclerView

    /** Set by [FragmentListObserver] on the first list it receives. */
    var adapter: BlockedContactAdapter? = null

    val viewModel: HomeViewModel by activityViewModels()

    fun getRecyclerView(): RecyclerView = recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.list)!!
        setupToolbar(view.findViewById<View>(R.id.tl)!!.findViewById<Toolbar>(R.id.toolbar)!!, R.string.menu_block) {
            NavHostFragment.findNavController(this).navigateUp()
        }
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        showLoading()
        viewModel.blockedContactsLive.observe(viewLifecycleOwner, FragmentListObserver(this, 1))
    }

    /**
     * Called after an unblock: ends the progress dialog the unblock opened and hands the current
     * rows of the table to the list again (the list also follows every change of the table).
     */
    fun refreshList() {
        hideProgress()
        viewModel.blockedContactsLive.removeObservers(viewLifecycleOwner)
        viewModel.blockedContactsLive.observe(viewLifecycleOwner, FragmentListObserver(this, 1))
    }
}
