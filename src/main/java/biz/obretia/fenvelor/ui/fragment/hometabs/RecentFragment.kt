/*
 * Shows the recent-calls list and keeps it in step with the call log. Each emission of the home
 * view model's call-log LiveData goes to applyCallLogs, which does several things in turn. It
 * creates or diff-updates a RecentAdapter, switches between the list and an empty state,
 * reattaches one sticky header decoration, and asks the caller-id view model about unsaved numbers
 * it has not asked about before. onViewCreated must run first, because it assigns binding and
 * layoutM, which getRecyclerView and applyCallLogs depend on. Row events come back through
 * onAdapterEvent, and onDestroy cancels the adapter's ad-load jobs and destroys its loaded native
 * ads.
 */
package biz.obretia.fenvelor.ui.fragment.hometabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.CallerRowBinding
import app.ui.binding.SearchHeaderBinding
import app.util.CommonUtils
import app.contacts.CallDisplayUtils
import app.dialer.RecentAdapter
import app.dialer.ObretiaRecentCallDiffCallback
import app.listeners.ClickDispatcher
import app.coroutines.AdapterChangeObserver
import app.coroutines.HiltRecentFragmentBase
import app.coroutines.RecentAdVisibilityHandler
import app.coroutines.RecentFabClickAction
import app.coroutines.RecentPopupMenuBuilder
import app.ui.ClickHandler
import app.ui.ViewClickListener
import popupmenu.PopupMenuBuilder
import app.prefs.AppUtils
import app.prefs.AppHelper
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import app.util.ResultHelper

/** The views of fragment_recent under the names this fragment reads (see onViewCreated). */
private val CallerRowBinding.recentList: Any get() = divider
private val CallerRowBinding.searchToolbar: Any get() = titleText
private val CallerRowBinding.showDialPad: Any get() = subtitleText

/**
 * The fragment is the AdapterEventListener that applyCallLogs passes to each RecentAdapter it
 * creates, so every row event lands in onAdapterEvent.
 */
class RecentFragment : HiltRecentFragmentBase(R.layout.fragment_recent), RecentAdapter.AdapterEventListener {
    // -------------------------------------------------------------------------
    //     VIEWS
    // -------------------------------------------------------------------------
    lateinit var binding: CallerRowBinding

    // -------------------------------------------------------------------------
    //     DEPENDENCIES
    // -------------------------------------------------------------------------
    val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated before the first call-log emission can be observed; reading it
     * earlier throws.
     */
    lateinit var layoutM: LinearLayoutManager
    /**
     * Stays null until applyCallLogs takes its first-load branch; later emissions reuse this
     * instance.
     */
    var adapter: RecentAdapter? = null

    private val callerIdViewModel: CallerIdViewModel by activityViewModels()

    /**
     * Numbers already passed to fetchMultipleCallerInfo in earlier emissions, so they are not
     * requested again; two entries with the same number in one list both pass the filter.
     */
    private val queriedNumbers: MutableList<String> = mutableListOf()

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Job cancellation and ad destruction sit in separate try blocks, so an exception in the first
     * still lets the ads be destroyed; super.onDestroy runs last either way.
     */
    override fun onDestroy() {
        adapter?.let { ca ->
            try {
                for ((position, job) in ca.adLoadJobs) job.cancel()
                ca.adLoadJobs.clear()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                for ((position, ad) in ca.loadedAds) {
                    // Only NativeAd values are destroyed; any other entry is just dropped by
                    // clear.
                    if (ad != null && ad is NativeAd) {
                        ad.destroy()
                    }
                }
                ca.loadedAds.clear()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled recognition, is ignored after the super call.
        if (requestCode == 150 && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first recognition result is used; a missing data intent or result list
            // returns silently.
            val spokenText = results?.get(0) ?: return
            val currDest = findNavController().currentDestination ?: return

            // The action is defined from navigation_recent, so navigating it from any other
            // destination would fail; for example, spoken "12 34 56 " is sent as PREFILLED_TEXT
            // "123456".
            if (currDest.id == R.id.navigation_recent) {
                val spokenNumber = spokenText.trim().replace(" ", "")
                val args = bundleOf("PREFILLED_TEXT" to spokenNumber)
                findNavController().navigate(R.id.action_navigation_recent_to_navigation_search, args)
            }
        }
    }

    // -------------------------------------------------------------------------
    //     LIFECYCLE METHODS
    // -------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout, failing with the id of the first missing view
        val placeHolderContainer = ViewBindings.findChildViewById<View>(view, R.id.placeHolderContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.placeHolderContainer))
        val recentList = ViewBindings.findChildViewById<View>(view, R.id.recentList) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recentList))
        val searchToolbar = SearchHeaderBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.searchToolbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.searchToolbar))
        )
        val showDialPad = ViewBindings.findChildViewById<View>(view, R.id.showDialPad) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.showDialPad))
        binding = CallerRowBinding(view as RelativeLayout, placeHolderContainer, recentList, searchToolbar, showDialPad, 2)

        // binding must already be assigned here, because getRecyclerView reads it.
        setHasOptionsMenu(true)
        layoutM = LinearLayoutManager(requireContext())
        getRecyclerView().layoutManager = layoutM

        // Tied to viewLifecycleOwner, so emissions stop when the view is destroyed and resume with
        // a new view.
        homeViewModel.recentCallRepository.callLogStore.observeRecentCalls().observe(viewLifecycleOwner) { logs ->
            applyCallLogs(logs)
        }

        ((binding.searchToolbar as SearchHeaderBinding).container as CardView).setOnClickListener(ViewClickListener(this, 14))
        (binding.showDialPad as FloatingActionButton).setOnClickListener(ClickDispatcher(this, 12))
        ((binding.searchToolbar as SearchHeaderBinding).container as CardView)
            .setCardBackgroundColor(AppUtils.getPrimaryColor(requireContext()))

        ((binding.searchToolbar as SearchHeaderBinding).menuButton as ImageView).setOnClickListener(app.ui.ClickDispatcher(this, 10))
        ((binding.searchToolbar as SearchHeaderBinding).micButton as ImageView).setOnClickListener(ClickHandler(this, 14))
        ((binding.searchToolbar as SearchHeaderBinding).moreButton as ImageView).setOnClickListener(app.ui.ClickDispatcher2(this, 13))
    }

    // -------------------------------------------------------------------------
    //     HELPER METHODS
    // -------------------------------------------------------------------------
    fun applyCallLogs(logs: List<Any>) {
        // The first-load branch is the only place the scroll listener is added and the adapter
        // created, so neither is duplicated on later emissions.
        if (AppUtils.isAdapterEmpty(getRecyclerView())) {
            CallDisplayUtils.addScrollListener(getRecyclerView(), { paused, reload -> RecentAdVisibilityHandler(this).invoke(paused, reload) })
            adapter = RecentAdapter(logs, requireContext(), this, getAdManager())
            getRecyclerView().adapter = adapter
        } else {
            adapter?.let { randomAdapter ->
                val observer = ObretiaRecentCallDiffCallback(randomAdapter, logs)
                // The diff is calculated with move detection before items is replaced, and
                // dispatched after, so the notifications describe the change to the list the
                // adapter now holds.
                val diffResult = DiffUtil.calculateDiff(observer, true)
                randomAdapter.items = logs
                diffResult.dispatchUpdatesTo(randomAdapter)
            }
        }

        // Toggle empty state visibility
        if (logs.isEmpty()) {
            // With no logs, the list is hidden and the empty state's action runs
            // RecentFabClickAction.
            getRecyclerView().visibility = View.GONE

            showEmptyState(
                R.string.no_call_logs,
                R.string.no_call_logs_recent_desc,
                R.string.make_new_call,
                R.drawable.ic_calling_pana,
                { RecentFabClickAction(this).invoke() }
            )
        } else {
            AppUtils.show(getRecyclerView())
            hideEmptyState()
        }

        // Replace any existing decorations with a fresh sticky header decoration
        while (getRecyclerView().itemDecorationCount > 0) {
            getRecyclerView().removeItemDecorationAt(0)
        }
        val stickyHeaderDecoration = StickyHeaderDecoration(adapter!!)
        getRecyclerView().addItemDecoration(stickyHeaderDecoration)
        adapter?.registerAdapterDataObserver(AdapterChangeObserver(stickyHeaderDecoration))

        // Fetch caller info for unsaved numbers that were not queried yet
        val callerInfos = logs.filterIsInstance<ObretiaRecentCall>()
            .filter { it.isCallerInfoNotSaved() }
            .filter { !queriedNumbers.contains(it.recentCall?.phoneNumber) }

        // An entry with a null number is not recorded, but it is still passed to the fetch below.
        callerInfos.forEach { queriedNumbers.add(it.recentCall?.phoneNumber ?: return@forEach) }
        // Called on every emission, even when the filtered list is empty.
        callerIdViewModel.fetchMultipleCallerInfo(callerInfos)
    }

    /**
     * Throws if binding is not assigned yet or if the view is not a RecyclerView.
     */
    fun getRecyclerView(): RecyclerView = binding.recentList as RecyclerView

    // -------------------------------------------------------------------------
    //     ADAPTER EVENT LISTENER
    // -------------------------------------------------------------------------
    override fun onAdapterEvent(event: RecentAdapter.AdapterEvent) {
        when (event) {
            is RecentAdapter.AdapterEvent.PositionEvent -> {
                // post queues the row refresh to run after the current call rather than during it;
                // any exception is logged through ResultHelper.
                try {
                    // The row refresh is skipped while there is no adapter.
                    (binding.recentList as RecyclerView).post { adapter?.notifyItemChanged(event.position) }
                } catch (e: Exception) {
                    ResultHelper.logException(e)
                }
            }
            is RecentAdapter.AdapterEvent.CallEvent -> {
                // Events whose entry has no recentCall are dropped.
                val call = event.recentCall.recentCall ?: return
                // CallEvent opens CallHistory for the number, passed as the PHONE_NUMBER extra.
                startActivity(Intent(activity, CallHistory::class.java)
                    .putExtra("PHONE_NUMBER", call.phoneNumber))
            }
            is RecentAdapter.AdapterEvent.DetailsEvent -> {
                val call = event.recentCall.recentCall ?: return
                // DetailsEvent places the call; the analytics event is logged even when the
                // fragment has no activity.
                activity?.let { CallDisplayUtils.callNumber(it, call.phoneNumber) }

                AppHelper.logEvent("CallFromRecents")
            }
            is RecentAdapter.AdapterEvent.RemoveEvent -> {
                val recentCall = event.recentCall
                val contactId = recentCall.getContactId()
                // A contact id of zero or less, or of 404, counts as no saved contact. Example: id
                // 0 with valid caller info opens the caller-id details, and id 57 opens the
                // contact; invalid info with id 0 does nothing.
                if (contactId <= 0 || contactId == 404) {
                    if (recentCall.callerInfo?.isValidData() == true) {
                        val bundle = bundleOf("CALLER_INFO" to event.recentCall.callerInfo)
                        findNavController().navigate(R.id.navigation_callerid_details, bundle)
                    }
                } else {
                    activity?.let { CallDisplayUtils.openContact(it, contactId) }
                }
            }
            is RecentAdapter.AdapterEvent.ViewClickEvent -> {
                // The popup is filled by RecentPopupMenuBuilder and anchored to the tapped view;
                // nothing is shown while the fragment is detached.
                val activity = activity ?: return
                val menuBuilder = PopupMenuBuilder()
                RecentPopupMenuBuilder(event.recentCall, this@RecentFragment, activity).invoke(menuBuilder)
                menuBuilder.build().show(activity, event.view)
            }
        }
    }
}
