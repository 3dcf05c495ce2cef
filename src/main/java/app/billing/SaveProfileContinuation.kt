/*
 * Saves the first and last name typed in the edit-profile form through the user repository. It
 * shows a success toast when a user is returned and a retry toast when null is returned, then
 * always ends editing.
 */
package app.billing

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.leftmenu.EditProfileFragment
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import app.prefs.AppUtils

class SaveProfileContinuation(private val editProfileFragment: EditProfileFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The binding views menuBadge and moreIcon must be TextInputEditText; their trimmed text
        // goes in as first name and last name, in that order.
        val user = editProfileFragment.homeViewModel.userRepository.
                updateFirstNameLastName( AppUtils.trimmedText(editProfileFragment.binding.menuBadge as TextInputEditText),
                        AppUtils.trimmedText(editProfileFragment.binding.moreIcon as TextInputEditText) )
        if (user != null) {
            editProfileFragment.activity?.let {
                AppUtils.showToast(it,
                    editProfileFragment.getString(R.string.profile_updated))
            }
        } else {
            editProfileFragment.activity?.let {
                AppUtils.showToast(it, editProfileFragment.getString(R.string.try_again))
            }
        }

        // Editing ends on both success and failure, so a failed save still leaves edit mode.
        editProfileFragment.finishEditing()
    }
}
