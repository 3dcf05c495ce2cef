package biz.obretia.fenvelor.ui.fragment.hometabs.menu

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.NotificationAdapter
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.UserViewModel
import kotlinx.coroutines.launch
import ui.notification.HiltNotificationBase
import ui.notification.NotificationObserver

/**
 * The in-app notification list: the pages of notifications the server holds for this device
 * ([UserViewModel.notifications]; the next page is fetched when the list is scrolled to its end),
 * shown under sticky date headers by [NotificationObserver].
 * An empty page shows an invite prompt whose action loads again ([retry]).
 */
class NotificationFragment : HiltNotificationBase(R.layout.fragment_profile_viewed) {

    private lateinit var recyclerView: RecyclerView

    /** Set by [NotificationObserver] on the first list it receives. */
    @JvmField
    var adapter: NotificationAdapter? = null

    /** True while a page is being fetched; [NotificationObserver] clears it when the page arrives. */
    @JvmField
    var loading: Boolean = false

    val viewModel: UserViewModel by viewModels()

    companion object {
        const val classInitTrigger: Int = 0
    }

    fun getRecyclerView(): RecyclerView = recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.list)!!
        setupToolbar(view.findViewById<View>(R.id.tl)!!.findViewById<Toolbar>(R.id.toolbar)!!, R.string.notification) {
            NavHostFragment.findNavController(this).navigateUp()
        }
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        viewModel.notifications.observe(viewLifecycleOwner, NotificationObserver(this, 0))
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                // At the end of the list, the next page is fetched.
                if (!loading && adapter != null && !list.canScrollVertically(1)) { viewModel.page++; loadNotifications() }
            }
        })
        loadNotifications()
    }

    /** Fetches page [UserViewModel.page] and adds it to the list; a fetch already running is not started again. */
    fun loadNotifications() {
        if (loading) return
        loading = true
        showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            val fetched = viewModel.repository.getNotifications(viewModel.page)
            // An empty page past the first leaves page at the last one that had notifications.
            if (fetched.isEmpty() && viewModel.page > 1) viewModel.page--
            // Each page is added to the ones already shown; a notification shown before is not repeated.
            viewModel.notifications.value = (viewModel.notifications.value.orEmpty() + fetched).distinctBy { it.notification_id }
        }
    }

    /** The empty-state action: hides the prompt and loads again. */
    fun retry() {
        hideEmptyState()
        loadNotifications()
    }

    fun showEmpty(title: Int, message: Int, actionButtonText: Int, icon: Int, clickAction: () -> Unit) =
        showEmptyState(title, message, actionButtonText, icon, clickAction)

    fun showContent() = hideEmptyState()
}
