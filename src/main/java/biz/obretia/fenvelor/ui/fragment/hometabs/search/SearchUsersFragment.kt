package biz.obretia.fenvelor.ui.fragment.hometabs.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.coroutines.ListChangeObserver
import app.contacts.CallDisplayUtils
import app.prefs.AppUtils
import app.ui.adapter.ContactSearchAdapter
import app.ui.binding.SearchBarBinding
import app.ui.binding.SearchUsersBinding
import app.ui.fragments.ClickDispatcher
import app.ui.fragments.ClickDispatcher2
import app.ui.search.SearchResultObserver
import app.ui.search.SearchUsersFragmentBase
import app.ui.voicemail.FragmentProgressOrListObserver
import app.viewmodel.tasks.ClearSearchHistoryJob
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.ExtraCell
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Searches app users, phonebook contacts and caller-ID results in one list with section headers
 * (built by ListChangeObserver). With an empty query the recent caller-ID searches are shown.
 */
class SearchUsersFragment : SearchUsersFragmentBase(R.layout.fragment_search_users) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var binding: SearchUsersBinding
    private lateinit var searchBar: SearchBarBinding

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val callerIdViewModel: CallerIdViewModel by activityViewModels()

    /** Recent caller-ID searches, newest first; replaced on every history emission. */
    @JvmField
    val recentSearches: MutableList<Any> = ArrayList()

    private lateinit var resultsAdapter: ContactSearchAdapter

    val backButton: ImageView
        get() = searchBar.backButton as ImageView

    val searchEditText: EditText
        get() = searchBar.searchText as EditText

    /** Trimmed, so input of only spaces gives an empty query. */
    val searchQuery: String
        get() = searchEditText.text.toString().trim()

    fun showSearchHistory() {
        val history = ArrayList(recentSearches)
        // A non-empty history ends with a cell that clears it.
        if (history.isNotEmpty()) {
            history.add(ExtraCell(ContactSearchAdapter.CLEAR_HISTORY, getString(R.string.clear_history), R.drawable.ic_close_fill))
        }
        updateSearchResults(history, false)
    }

    fun updateSearchResults(results: List<Any>, searched: Boolean) {
        resultsAdapter.submitList(searchQuery, results)
        AppUtils.setVisible(binding.list, searched || results.isNotEmpty())
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideSoftInputFromView(searchEditText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SearchUsersBinding.bind(view)
        searchBar = SearchBarBinding.bind(view.findViewById(R.id.searchToolbar))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        resultsAdapter = ContactSearchAdapter(
            searchQuery, emptyList(), requireContext(),
            object : ContactSearchAdapter.ActionListener {
                override fun onAction(action: ContactSearchAdapter.ClickAction) = this@SearchUsersFragment.onAction(action)
            },
            { contact, _ -> openItem(contact) },
            { callerInfo, action ->
                if (action == "CLRID_CALL") activity?.let { CallDisplayUtils.callNumber(it, callerInfo.mobileNo) }
                else openItem(callerInfo)
            }
        )
        binding.list.adapter = resultsAdapter
        AppUtils.setVisible(binding.progressBar, false)

        backButton.setOnClickListener(ClickDispatcher2(this, 11))
        (searchBar.clearButton as View).setOnClickListener(ClickDispatcher(this, 11))
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                homeViewModel.searchContacts(searchQuery)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        homeViewModel.searchedContacts.observe(viewLifecycleOwner, ListChangeObserver(this, 4))
        homeViewModel.loadingState.observe(viewLifecycleOwner, FragmentProgressOrListObserver(this, 1))
        callerIdViewModel.callerIdRepository.callerInfoStore.observeSearched()
            .observe(viewLifecycleOwner, SearchResultObserver(this, 1))

        // A number handed over (clipboard prompt, call screen) is searched straight away.
        val number = arguments?.getString("PHONE_NUMBER")
        if (!number.isNullOrEmpty()) {
            searchEditText.setText(number)
        }
        searchEditText.requestFocus()
        AppUtils.toggleKeyboard(searchEditText)
    }

    private fun openItem(item: Any) {
        when (item) {
            is Obretia -> {
                val intent = Intent(requireActivity(), ConfigureObretia::class.java)
                intent.putExtra("obretia", item)
                startActivity(intent)
            }
            is SimpleContact -> activity?.let { CallDisplayUtils.callNumber(it, item.getSingleNumber()) }
            is ObretiaCallerInfo -> {
                val bundle = Bundle()
                bundle.putParcelable("CALLER_INFO", item)
                findNavController().navigate(R.id.navigation_callerid_details, bundle)
            }
        }
    }

    /** Users, contacts and caller-ID rows of the adapter all end here. */
    private fun onAction(action: ContactSearchAdapter.ClickAction) {
        when (action) {
            is ContactSearchAdapter.ClickAction.ObretiaClick -> openItem(action.obretia)
            is ContactSearchAdapter.ClickAction.PhoneCallClick -> activity?.let { CallDisplayUtils.callNumber(it, action.phoneNumber) }
            is ContactSearchAdapter.ClickAction.ClearHistory -> {
                recentSearches.clear()
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { ClearSearchHistoryJob(callerIdViewModel).run() }
            }
            is ContactSearchAdapter.ClickAction.ExtraCellClick -> {}
        }
    }
}
