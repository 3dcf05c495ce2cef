/*
 * Saves a new profile picture path through the user repository, shows a success or retry toast
 * depending on whether a user came back, then ends editing.
 */
package app.billing

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.leftmenu.EditProfileFragment
import kotlinx.coroutines.CoroutineScope
import app.prefs.AppUtils

class SaveImageContinuation(private val editProfileFragment: EditProfileFragment,
                            private val imagePath : String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val user = editProfileFragment.homeViewModel.userRepository.updateProfilePic(imagePath)
        if (user != null) {
            // A toast appears only while the fragment is attached to an activity, but
            // finishEditing below runs in both cases.
            editProfileFragment.activity?.let {
                AppUtils.showToast(it,
                    editProfileFragment.getString(R.string.profile_updated))
            }
        } else {
            editProfileFragment.activity?.let {
                AppUtils.showToast(it, editProfileFragment.getString(R.string.try_again))
            }
        }
        editProfileFragment.finishEditing()
    }
}
