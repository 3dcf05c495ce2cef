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
 * The in-app notification list: the page of notifications the server holds for this device
 * ([UserViewModel.notifications]), shown under sticky date headers by [NotificationObserver].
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
        loadNotifications()
    }

    /** Fetches the current page; a fetch already running is not started again. */
    fun loadNotifications() {
        if (loading) return
        loading = true
        showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notifications.value = viewModel.repository.getNotifications(viewModel.page)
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
