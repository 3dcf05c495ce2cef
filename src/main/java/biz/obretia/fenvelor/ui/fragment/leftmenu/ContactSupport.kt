package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.ui.BaseSearchFragment
import app.ui.ClickDispatcher
import app.ui.binding.ContactSupportBinding
import biz.obretia.fenvelor.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Support screen from the drawer: the user writes feedback, and the send button (ClickDispatcher
 * case 13) mails it with a device report to the support address.
 */
@AndroidEntryPoint
class ContactSupport : BaseSearchFragment(R.layout.fragment_contact_support) {

    lateinit var binding: ContactSupportBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ContactSupportBinding.bind(view)
        setupToolbar(binding.tl.toolbar as Toolbar, R.string.contact_support) {
            findNavController().navigateUp()
        }
        binding.sendFeedback.setOnClickListener(ClickDispatcher(this, 13))
    }
}
