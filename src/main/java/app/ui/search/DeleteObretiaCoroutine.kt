/*
 * Deletes one of the user's ctunes through the obretia repository while loading is shown, then
 * toasts success with the owner's name when the response's result is true and a failure message
 * otherwise.
 */
package app.ui.search

import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment

suspend fun deleteObretiaCoroutine(
    fragment: SearchObretiaFragment,
    userctunes: Obretia?,
) {
    try {
        fragment.showLoading()
        // A null userctunes throws on its first use here, so it ends in the catch block with the
        // try-again toast.
        fragment.homeViewModel.obretiaRepository.deleteMyCtuneById(
            userctunes!!.getUniqueIdentifier(), userctunes.getObretiaNumber()
        )?.let {
                fragment.activity?.let { activity ->
                    if (it.result) {
                        AppUtils.showToast(
                            activity,
                            fragment.getString(R.string.delete_success,
                                userctunes.getObretiaUserName())
                        )

                    } else {
                        AppUtils.showToast(
                            activity,
                            fragment.getString(R.string.unable_to_delete)
                        )
                    }
                    return@let
                }
            } ?: fragment.activity?.let {
            AppUtils.showToast(
                it, fragment.getString(R.string.unable_to_delete)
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
