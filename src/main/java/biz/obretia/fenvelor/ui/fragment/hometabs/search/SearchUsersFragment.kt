package biz.obretia.fenvelor.ui.fragment.hometabs.search

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.coroutines.ListChangeObserver
import app.contacts.CallDisplayUtils
import app.prefs.AppUtils
import app.ui.binding.SearchBarBinding
import app.ui.binding.SearchUsersBinding
import app.ui.fragments.ClickDispatcher
import app.ui.fragments.ClickDispatcher2
import app.ui.search.SearchResultObserver
import app.ui.search.SearchUsersFragmentBase
import app.ui.voicemail.FragmentProgressOrListObserver
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import biz.obretia.fenvelor.viewmodel.HomeViewModel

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

    private val resultsAdapter = ResultsAdapter()

    val backButton: ImageView
        get() = searchBar.backButton as ImageView

    val searchEditText: EditText
        get() = searchBar.searchText as EditText

    /** Trimmed, so input of only spaces gives an empty query. */
    val searchQuery: String
        get() = searchEditText.text.toString().trim()

    fun showSearchHistory() {
        updateSearchResults(ArrayList(recentSearches), false)
    }

    fun updateSearchResults(results: List<Any>, searched: Boolean) {
        resultsAdapter.items = results
        resultsAdapter.notifyDataSetChanged()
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

    /** Section headers (String) and result rows (title and number). */
    private inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Any> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = if (items[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 0) android.R.layout.simple_list_item_1 else android.R.layout.simple_list_item_2
            val row = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            val holder = object : RecyclerView.ViewHolder(row) {}
            if (viewType == 1) {
                row.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) openItem(items[position])
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val title = holder.itemView.findViewById<TextView>(android.R.id.text1)!!
            val subtitle = holder.itemView.findViewById<TextView>(android.R.id.text2)
            when (item) {
                is String -> {
                    title.text = item
                    title.setTypeface(null, Typeface.BOLD)
                }
                is Obretia -> {
                    title.text = item.getName()
                    subtitle?.text = item.getNumber()
                }
                is SimpleContact -> {
                    title.text = item.name
                    subtitle?.text = item.getSingleNumber()
                }
                is ObretiaCallerInfo -> {
                    title.text = item.name ?: item.mobileNo
                    subtitle?.text = item.mobileNo
                }
            }
        }
    }
}
