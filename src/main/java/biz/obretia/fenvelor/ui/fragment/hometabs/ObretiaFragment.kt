/*
 * Shows the Obretia entries of the activity-wide HomeViewModel in a RecyclerView, with a shimmer
 * while it loads and a placeholder when the list is empty. onViewCreated binds the views by hand
 * and must finish before anything else touches binding. It then observes viewModel.getObretia(),
 * passes each emission through AppHelper.insertFacebookAds with the premium flag, and hands the
 * result to showObretia, which builds the adapter on the first call and updates it after that. The
 * adapter reports user actions back through onEvent. onDestroy stops the adapter's ad jobs and
 * releases its loaded native ads.
 */
package biz.obretia.fenvelor.ui.fragment.hometabs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.contacts.CallDisplayUtils
import app.coroutines.ObretiaBadgeSyncCoroutine
import app.coroutines.ObretiaVoicemailBadgeCoroutine
import app.coroutines.HiltObretiaFragmentBase
import app.coroutines.InviteFriendsAction
import app.coroutines.ShowMenuContinuation
import app.coroutines.UserListScrollListener
import app.listeners.ClickDispatcher
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.DataManager
import app.ui.ViewClickListener
import app.ui.adapter.ObretiaAdapter
import app.ui.binding.HomeSearchBinding
import app.ui.binding.ShimmerListBinding
import app.ui.fragments.PrimaryClickHandler
import app.ui.fragments.SecondaryClickHandler
import app.util.ResultHelper
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import biz.obretia.fenvelor.databinding.FragmentObretiaBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ObretiaFragment : HiltObretiaFragmentBase(R.layout.fragment_obretia),
    ObretiaAdapter.AdapterEventListener {

    @Inject
    lateinit var dataManager: DataManager
    /**
     * Assigned only in onViewCreated once all required child views are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentObretiaBinding

    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance and its
     * data.
     */
    val viewModel by activityViewModels<HomeViewModel>()
    /**
     * Stays null until showObretia first builds it; onEvent and onDestroy then do nothing
     * adapter-related.
     */
    private var adapter: ObretiaAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Handles each adapter event according to its subtype.
     */
    override fun onEvent(event: ObretiaAdapter.AdapterEvent) {
        when (event) {
            is ObretiaAdapter.AdapterEvent.PlayEvent -> {
                try {
                    // Posting runs the notification as a later message on the list's handler, not
                    // inside the callback that raised the event.
                    binding.usersList
                        .post(
                            // With no adapter yet, nothing is refreshed.
                            Runnable { adapter?.notifyItemChanged(event.position) }
                        )
                } catch (e: java.lang.Exception) {
                    // The failure is logged and dropped, so the event never crashes the fragment.
                    ResultHelper.logException(e)
                }
            }

            is ObretiaAdapter.AdapterEvent.ItemClickEvent -> {
                val navController = findNavController()
                val bundle = Bundle().apply {
                    // The destination must read the item under this same "obretia" key.
                    putParcelable("obretia", event.obretia)
                }
                navController.navigate(R.id.navigation_view_profile_picture, bundle, null)
            }

            is ObretiaAdapter.AdapterEvent.MenuEvent -> {
                val position = event.position
                val items = adapter?.items
                // The event is ignored unless both the adapter and the host activity exist; the
                // whole item list goes along with the tapped position.
                if (items != null) {
                    val activity = activity
                    if (activity != null) {
                        AppUtils.openFullscreenObretia(activity, position, items)
                    }
                }
            }
            is ObretiaAdapter.AdapterEvent.SwitchEvent -> {
                val obretia = event.userctunes
                if (obretia != null) {
                    // The edits go to the object returned by copy(), not to the instance carried
                    // by the event. For example, enable true gives enable false and isnew false.
                    val updated = obretia.copy()
                    updated.enable = !obretia.enable
                    updated.isnew = false
                    viewModel.updateCtune(updated)
                }
            }
            is ObretiaAdapter.AdapterEvent.PlayPreviewEvent -> {
                // This throws NullPointerException if the event carries no view.
                val view = event.view!!
                val obreTia: Obretia = event.obretia
                // Launched in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch(
                    block = ShowMenuContinuation(obreTia, this@ObretiaFragment, view, null)
                )
            }
        }
    }

    fun showObretia(obretiaList: List<Any>) {
        if (AppUtils.isAdapterEmpty(binding.usersList)) {
            // The scroll listener is added only on this creation branch, so later list updates do
            // not stack extra listeners.
            CallDisplayUtils.addScrollListener(binding.usersList, UserListScrollListener(this))
            adapter =
                ObretiaAdapter(obretiaList, requireActivity(), this@ObretiaFragment, "", getAdManager())
            binding.usersList.adapter = adapter
        } else {
            adapter?.updateList(obretiaList, "")
        }
        // The shimmer is hidden after the first result whether or not the list is empty.
        binding.shimmerLayout.visibility = View.GONE
        // An empty list swaps the RecyclerView for a placeholder whose action is
        // InviteFriendsAction.
        if (obretiaList.isEmpty()) {
            binding.usersList.visibility = View.GONE
            showPlaceholder(
                R.string.no_obretia_set,
                R.string.no_obretia_set_desc,
                R.string.invite_friends,
                R.drawable.ic_campfire_pana, InviteFriendsAction(this)
            )
        } else {
            AppUtils.show(binding.usersList)
            hidePlaceholder()
        }
    }

    /**
     * Cancels every pending ad job and then clears the map. Of the loaded ads, only NativeAd
     * values are destroyed; the others are just removed. A failure in one loop does not stop the
     * other.
     */
    override fun onDestroy() {
        adapter?.let {
            try {
                for ((_, value) in it.adJobs) {
                    value.cancel()
                }
                it.adJobs.clear()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                for ((_, value) in it.loadedAds) {
                    if (value is NativeAd) {
                        value.destroy()
                    }
                }
                it.loadedAds.clear()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The superclass call comes after the cleanup, while the adapter's maps are still
        // reachable.
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.placeHolderContainer
        val placeHolderContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.placeHolderContainer)
        if (placeHolderContainer != null) {
            missingId = R.id.shimmerLayout
            val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerLayout)
            if (shimmerLayout != null) {
                missingId = R.id.tl
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.tl)
                if (toolbarView != null) {
                    val toolbar = HomeSearchBinding.bind(toolbarView)
                    val usersList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.usersList)
                    if (usersList != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // RelativeLayout.
                        binding = FragmentObretiaBinding(view as RelativeLayout, placeHolderContainer, shimmerLayout, toolbar, usersList)
                        (toolbar.searchLabel as TextView).setText(getString(R.string.search_obretia))
                        (binding.tl.actionButton as CardView).setCardBackgroundColor(AppUtils.getPrimaryColor(requireContext()))
                        val manager = LinearLayoutManager(requireContext())
                        layoutManager = manager
                        binding.usersList.layoutManager = manager
                        // The observer is tied to viewLifecycleOwner, so it is removed with the
                        // view. Each emission runs in its own coroutine, and any exception there
                        // is logged instead of crashing.
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.getObretia().observe(viewLifecycleOwner) { obretia ->
                                viewLifecycleOwner.lifecycleScope.launch {
                                    try {
                                        showObretia(
                                            AppHelper.insertFacebookAds(obretia, viewModel.dataManager.isPremiumUser())
                                        )
                                    } catch (e: Exception) {
                                        ResultHelper.logException(e)
                                    }
                                }
                            }
                        }
                        (binding.tl.actionButton as View).setOnClickListener(PrimaryClickHandler(this, 10))
                        (binding.tl.micIcon as View).setOnClickListener(SecondaryClickHandler(this, 13))
                        binding.tl.menuIcon.setOnClickListener(ViewClickListener(this, 13))
                        (binding.tl.moreIcon as View).setOnClickListener(ClickDispatcher(this, 11))
                        // Both badge coroutines start once for each view creation and end with the
                        // view's lifecycle.
                        viewLifecycleOwner.lifecycleScope.launch(block = ObretiaBadgeSyncCoroutine(this, null))
                        viewLifecycleOwner.lifecycleScope.launch(block = ObretiaVoicemailBadgeCoroutine(this, null))
                        // Returning here skips the missing-view error below.
                        return
                    }
                    // Set after the usersList check, so usersList is reported only when its lookup
                    // fails.
                    missingId = R.id.usersList
                }
            }
        }
        // The resource name of the first missing ID becomes the text of the thrown exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
