package biz.obretia.fenvelor.ui.fragment.phone

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.FragmentDataObserver
import app.dialer.ContactSearchAdapter
import app.dialer2.SearchHiltFragment
import app.ui.fragments.ClickDispatcher
import app.ui.fragments.ClickDispatcher2
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.databinding.FragmentSearchBinding
import biz.obretia.fenvelor.viewmodel.HomeViewModel

/**
 * Searches the device contacts by name or number as the user types (opened from the search bars
 * of recents and contacts, with an optional PREFILLED_TEXT). A tap opens the contact, the call
 * button calls its number.
 */
class SearchFragment : SearchHiltFragment(R.layout.fragment_search) {

    lateinit var binding: FragmentSearchBinding

    @JvmField
    var adapter: ContactSearchAdapter? = null

    private val viewModel: HomeViewModel by activityViewModels()

    companion object {
        const val defaultRequestCode = 0
    }

    fun getSearchText(): String = binding.searchEditText.text?.toString()?.trim() ?: ""

    fun getBackButton(): View = binding.backButton

    fun getSearchEditText(): EditText = binding.searchEditText

    fun getSearchList(): RecyclerView = binding.searchList

    fun getNoResultView(): FragmentSearchBinding.NoResult = binding.noResult

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSearchBinding.bind(view)
        getSearchList().layoutManager = LinearLayoutManager(requireContext())

        binding.backButton.setOnClickListener(ClickDispatcher2(this, 15))
        binding.clearButton.setOnClickListener(ClickDispatcher(this, 14))
        binding.searchEditText.doAfterTextChanged { viewModel.searchContacts(getSearchText()) }
        viewModel.searchedContacts.observe(viewLifecycleOwner, FragmentDataObserver(this, 1))

        val prefilledText = arguments?.getString("PREFILLED_TEXT")
        if (!prefilledText.isNullOrEmpty()) {
            binding.searchEditText.setText(prefilledText)
            binding.searchEditText.setSelection(prefilledText.length)
        } else {
            viewModel.searchContacts("")
        }
        binding.searchEditText.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onDestroyView() {
        dismissKeyboard()
        adapter = null
        super.onDestroyView()
    }
}
