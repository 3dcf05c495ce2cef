package biz.obretia.fenvelor.ui.fragment.callerid

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.contacts.CallDisplayUtils
import app.ui.BaseSearchFragment
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia

/**
 * A user's or group's picture at full size (`navigation_view_profile_picture`), opened from the
 * CTunes and Users lists with the item under "obretia"; its name is the title.
 */
class ViewProfilePicture : BaseSearchFragment(R.layout.fragment_view_profile_picture) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val obretia = requireArguments().getParcelable<Obretia>("obretia")
        setupToolbar(view.requireViewById(R.id.toolbar), null) { findNavController().navigateUp() }
        view.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title = obretia?.getName()
        CallDisplayUtils.loadImage(requireContext(), obretia?.getAvatar(), view.requireViewById(R.id.profilePicture), obretia?.getName())
    }
}
