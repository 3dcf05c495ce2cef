package biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CallDisplayUtils
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.DataManager
import app.ui.binding.FragmentVoicemailBinding
import app.ui.voicemail.AdVisibilityUpdater
import app.ui.voicemail.FragmentListObserver
import app.ui.voicemail.FragmentProgressOrListObserver
import app.ui.voicemail.NavigateToMessagesAction
import app.ui.voicemail.PopBackAction
import app.ui.voicemail.PostItemUpdate
import app.ui.voicemail.VoicemailFragmentBase
import app.voicemail.VoicemailAdapter
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.VMList
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Voicemail inbox: one row per sender with the newest message ([HomeViewModel.vmListLive]);
 * a row opens that sender's messages, the unsent-messages bar opens the pending ones, and the fab
 * opens the voicemail settings. List ads follow the scroll state like the other home lists.
 */
class VoicemailFragment : VoicemailFragmentBase(R.layout.fragment_voicemail) {

    @Inject
    lateinit var dataManager: DataManager

    lateinit var binding: FragmentVoicemailBinding

    lateinit var layoutManager: LinearLayoutManager

    /** Built on every list [FragmentProgressOrListObserver] hands over. */
    @JvmField
    var adapter: VoicemailAdapter? = null

    val homeViewModel: HomeViewModel by activityViewModels()

    companion object {
        const val CLASS_INIT: Int = 0
    }

    fun getRecyclerView(): RecyclerView = binding.list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVoicemailBinding.bind(view)
        setupToolbar(binding.tl.toolbar as Toolbar, R.string.voicemail_feature) { PopBackAction(this).invoke() }

        layoutManager = LinearLayoutManager(requireContext())
        getRecyclerView().layoutManager = layoutManager
        CallDisplayUtils.addScrollListener(getRecyclerView(), AdVisibilityUpdater(this))

        binding.pendingMessages.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.navigation_voicemail) {
                findNavController().navigate(R.id.action_navigation_voicemail_to_navigation_unsent_messages)
            }
        }
        binding.fab.setOnClickListener {
            findNavController().navigate(R.id.navigation_voicemail_settings)
        }

        // Seeing the inbox clears the voicemail badge a type-4 push raised, as ProfileViewed clears its badge.
        viewLifecycleOwner.lifecycleScope.launch {
            dataManager.voicemailBadgeFlow.collect { if (it) dataManager.setVoicemailBadge(false) }
        }

        showLoading()
        homeViewModel.vmListLive.observe(viewLifecycleOwner, FragmentProgressOrListObserver(this, 0))
        homeViewModel.voiceMessageRepository.sender.observeAll()
            .observe(viewLifecycleOwner, FragmentListObserver(this, 0))
    }

    /**
     * Shows [list] (ads placed between the rows unless the user is premium), or the empty state
     * when there are no voicemails.
     */
    suspend fun loadVoicemails(list: List<VMList>) {
        try {
            val items = AppHelper.insertFacebookAds(list, dataManager.isPremiumUser())
            hideLoading()
            @Suppress("UNCHECKED_CAST")
            adapter = VoicemailAdapter(
                requireContext(), items, NavigateToMessagesAction(this),
                googleAdManager, PostItemUpdate(this) as (Int) -> Unit
            )
            getRecyclerView().adapter = adapter
            if (list.isEmpty()) {
                getRecyclerView().visibility = View.GONE
                showEmptyState(
                    R.string.no_voicemails, R.string.no_voicemails_desc, R.string.nav_close,
                    R.drawable.ic_empty_pana
                ) { PopBackAction(this).invoke() }
            } else {
                AppUtils.show(getRecyclerView())
                hideEmptyState()
            }
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }
}
