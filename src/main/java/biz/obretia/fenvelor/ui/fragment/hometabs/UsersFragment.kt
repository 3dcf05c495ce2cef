package biz.obretia.fenvelor.ui.fragment.hometabs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.contacts.CallDisplayUtils
import app.coroutines.FragmentDataObserver
import app.coroutines.HiltUsersFragmentBase
import app.coroutines.RemoveVisibleAdsAction
import app.coroutines.UsersBadgeCoroutine
import app.coroutines.UsersFragmentClickListener
import app.coroutines.UsersMenuBadgeJob
import app.coroutines.UsersRefreshAction
import app.listeners.ClickDispatcher
import app.prefs.AppUtils
import app.prefs.DataManager
import app.ui.ViewClickListener
import app.ui.adapter.UsersAdapter
import app.ui.binding.HomeSearchBinding
import app.ui.binding.SearchHeaderBinding
import app.ui.fragments.SecondaryClickHandler
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Users tab: the phonebook contacts that use the app, each opening the ctune editor. The list is
 * followed by an invite cell and a contacts-help cell (added by FragmentDataObserver type 0).
 */
@AndroidEntryPoint
class UsersFragment : HiltUsersFragmentBase(R.layout.fragment_obretia) {

    companion object {
        const val DEFAULT_FLAG = 0
        const val defaultRequestCode = 0
    }

    @Inject
    lateinit var dataManager: DataManager

    /** Variant 1 of SearchHeaderBinding: placeholder, shimmer, toolbar (moreButton), users list (searchLabel). */
    lateinit var binding: SearchHeaderBinding

    val viewModel: Lazy<HomeViewModel> = activityViewModels<HomeViewModel>()

    @JvmField
    var adapter: UsersAdapter? = null

    lateinit var layoutM: LinearLayoutManager

    private val usersList: RecyclerView
        get() = binding.searchLabel as RecyclerView

    fun openInvite() {
        activity?.let { AppUtils.shareInviteLink(it) }
    }

    /** Shows the users (with ad slots already inserted); the adapter is built on the first list. */
    fun submitUsers(users: List<Any>) {
        val current = adapter
        if (current == null || AppUtils.isAdapterEmpty(usersList)) {
            CallDisplayUtils.addScrollListener(usersList) { paused, reload -> RemoveVisibleAdsAction(this).invoke(paused, reload) }
            adapter = UsersAdapter(users, requireContext(), UsersFragmentClickListener(this), getAdManager())
            usersList.adapter = adapter
        } else {
            // The rows' click listeners read the items of the adapter that created them: keep it.
            current.items = users
            current.notifyDataSetChanged()
        }
        (binding.menuButton as ShimmerFrameLayout).visibility = View.GONE
        if (users.isEmpty()) {
            usersList.visibility = View.GONE
            showPlaceholder(
                R.string.invite_friends,
                R.string.noone_on_obretia,
                R.string.invite_friends,
                R.drawable.ic_invite_pana
            ) { UsersRefreshAction(this).invoke() }
        } else {
            AppUtils.show(usersList)
            hidePlaceholder()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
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
                    missingId = R.id.usersList
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.usersList)
                    if (list != null) {
                        binding = SearchHeaderBinding(view as RelativeLayout, placeHolderContainer, shimmerLayout, null, toolbar, list)
                        (toolbar.searchLabel as TextView).setText(getString(R.string.search))
                        layoutM = LinearLayoutManager(requireContext())
                        list.layoutManager = layoutM
                        viewModel.value.obretiaLiveData.observe(viewLifecycleOwner, FragmentDataObserver(this, 0))
                        (toolbar.actionButton as View).setOnClickListener(SecondaryClickHandler(this, 14))
                        toolbar.menuIcon.setOnClickListener(ClickDispatcher(this, 13))
                        (toolbar.moreIcon as View).setOnClickListener(app.ui.ClickDispatcher(this, 11))
                        (toolbar.micIcon as View).setOnClickListener(ViewClickListener(this, 15))
                        viewLifecycleOwner.lifecycleScope.launch { UsersBadgeCoroutine(this@UsersFragment).run() }
                        viewLifecycleOwner.lifecycleScope.launch { UsersMenuBadgeJob.run(this@UsersFragment) }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
