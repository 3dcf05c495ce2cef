package app.coroutines

import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment

internal suspend fun ObretiaFragment.deleteObretia(obretia: Obretia) {
    try {
        showProgress()
        val obretiaRepository = viewModel.obretiaRepository
        // The entry is identified by both its unique identifier and its obretia number.
        val result = obretiaRepository.delete(obretia.uniqueIdentifier, obretia.obretiaNumber)
        // A null response and a false result both show the same unable-to-delete toast. Only a
        // true result names the deleted user.
        if (result != null) {
            activity?.also {
                if (result.result) {
                    AppUtils.showToast(it, getString(R.string.delete_success, "${obretia.obretiaUserName}"))
                } else {
                    AppUtils.showToast(it, getString(R.string.unable_to_delete))
                }
            }
        } else {
            activity?.also { AppUtils.showToast(it, getString(R.string.unable_to_delete)) }
        }
        hideProgress()
    } catch (e: Exception) {
        e.printStackTrace()
        activity?.also { AppUtils.showToast(it, getString(R.string.try_again)) }
    }
}
