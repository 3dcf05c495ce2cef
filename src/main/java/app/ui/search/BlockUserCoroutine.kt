/*
 * Blocks a user through the blocked-user repository while the fragment shows its loading state,
 * then reports the outcome in a toast that names the user.
 */
package app.ui.search

import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment

suspend fun blockUserCoroutine(
    fragment: SearchObretiaFragment, userId: String?, userName: String?
) {

      try {
          fragment.showLoading()
          // A null userId throws here and lands in the catch block, which shows the generic
          // try-again toast instead of a block-specific one.
          fragment.homeViewModel.blockedUserRepository.blockUser(userId!!)?.let {
                    fragment.activity?.let { activity ->
                        if (it) {
                            AppUtils.showToast(
                                activity,
                                fragment.getString(R.string.block_success, userName)
                            )

                        } else {
                            AppUtils.showToast(
                                activity,
                                fragment.getString(R.string.unable_to_block, userName)
                            )

                        }
                        return@let
                    }
                } ?: fragment.activity?.let {
                AppUtils.showToast(
                    it, fragment.getString(R.string.unable_to_block, userName)
                )
            }
            fragment.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.hideLoading()
            fragment.activity?.let {
                AppUtils.showToast(it, fragment.getString(R.string.try_again))
            }
        }

}
