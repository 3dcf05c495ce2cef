/*
 * Runs a search screen backed by the activity-scoped HomeViewModel. Each edit of the toolbar field
 * pushes the trimmed query into the view model. Its filteredObretia results go to a
 * SearchResultObserver tied to this fragment. Adapter events are routed in onEvent to navigation,
 * a fullscreen viewer, an enable toggle saved through the view model, or a menu coroutine. The
 * binding is only set in onViewCreated, so the view getters below fail before that call.
 */
package biz.obretia.fenvelor.ui.fragment.hometabs.search

import app.ui.adapter.ObretiaAdapter
import app.ui.adapter.ObretiaAdapter.AdapterEvent
import app.ui.adapter.ObretiaAdapter.AdapterEventListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.search.SearchObretiaFragmentBase
import app.ui.search.SearchResultObserver
import app.ui.search.showMenuCoroutine
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import app.ui.fragments.SecondaryClickHandler
import app.ui.binding.ExtraCellBinding
import app.ui.binding.RecyclerContainerBinding
import app.contacts.CallDisplayUtils
import kotlinx.coroutines.launch
import app.ui.ViewClickListener
import app.prefs.AppUtils
import app.prefs.DataManager

class SearchObretiaFragment : SearchObretiaFragmentBase(R.layout.fragment_obretia_search),
    AdapterEventListener {

    companion object {
        const val defaultFlag = 0
    }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerContainerBinding

    var dataManager: DataManager? = null
    @JvmField
    var obretiaAdapter: ObretiaAdapter? = null

    private val viewModel: HomeViewModel by activityViewModels()

    val backBtn: ImageView
        get() = binding.searchToolbar.backButton as ImageView

    val layout: ExtraCellBinding
        get() = binding.noResult

    val homeViewModel: HomeViewModel
        get() = viewModel

    val rvList: RecyclerView
        get() = binding.searchList

    /**
     * Trimmed, so a text of "  ab " is sent to the view model as "ab", and spaces alone become an
     * empty query.
     */
    val searchQuery: String
        get() = searchText.text.toString().trim()

    val searchText: EditText
        get() = binding.searchToolbar.searchText as EditText

    /**
     * The view model belongs to the activity and outlives this fragment, so the stored query is
     * reset to empty here.
     */
    override fun onDestroy() {
        super.onDestroy()
        homeViewModel.setSearchQuery("")
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, for example on navigation away or when
        // the app goes to the background.
        AppUtils.hideSoftInputFromView(searchText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerContainerBinding.bind(view)

        searchText.hint = getString(R.string.search_obretia)

        // Focus is requested before the keyboard toggle so the keyboard opens for this field.
        searchText.requestFocus()
        AppUtils.toggleKeyboard(searchText)

        rvList.layoutManager = LinearLayoutManager(activity)
        backBtn.setOnClickListener(
            SecondaryClickHandler(this@SearchObretiaFragment, 15)
        )

        val clearBtn = binding.searchToolbar.clearButton as ImageView
        clearBtn.setOnClickListener(
            ViewClickListener(this@SearchObretiaFragment, 16)
        )

        searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including a clear, so the view model always holds the
                // current trimmed text.
                homeViewModel.setSearchQuery(searchQuery)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, while
        // the fragment itself may live on.
        homeViewModel.filteredObretia.observe(
            viewLifecycleOwner, SearchResultObserver(
                this@SearchObretiaFragment, 0
            )
        )
        val imageView = layout.view as ImageView
        var drawable = CallDisplayUtils.tintDrawable(
            requireContext(),
            R.drawable.ic_search_icon,
            ContextCompat.getColor(requireContext(), R.color.teal_200)
        )

        imageView.setImageDrawable(drawable)

        // This local shadows the layout property for the rest of the method.
        val layout = (layout.layout as LinearLayout)
        // The no-result panel starts hidden.
        layout.setVisibility(View.GONE)

    }

    override fun onEvent(event: AdapterEvent) {
        if (event is AdapterEvent.ItemClickEvent) {
            val bundle = Bundle()
            bundle.putParcelable("obretia", event.obretia)
            findNavController().navigate(R.id.navigation_view_profile_picture, bundle)
        } else if (event is AdapterEvent.MenuEvent) {
            // If the adapter was never set, items is null and the menu event does nothing.
            val obretiaList = obretiaAdapter?.items
            if (obretiaList != null) {
                activity?.let { AppUtils.openFullscreenObretia(it, event.position, obretiaList) }
            }
        } else if (event is AdapterEvent.SwitchEvent) {
            // Toggle the tune's enabled state on a copy and save it
            event.userctunes?.let {
                // The enable flag is flipped on a copy, so the list item is not changed in place.
                // For example, an enabled tune is saved disabled with isnew false.
                val updatedContact = it.copy()
                updatedContact.enable = !it.enable
                updatedContact.isnew = false
                homeViewModel.updateCtune(updatedContact)
            }
        } else if (event is AdapterEvent.PlayPreviewEvent) {
            // Throws NullPointerException if the event carries no view.
            val view = event.view!!
            val userctunes = event.obretia
            // Launched in the view lifecycle scope, so the menu coroutine is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = { showMenuCoroutine(userctunes, this@SearchObretiaFragment, view) }
            )
        }
    }

}
