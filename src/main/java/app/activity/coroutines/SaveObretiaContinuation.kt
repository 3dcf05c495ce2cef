/*
 * Sends the request to the repository's saveObretia behind a progress bar; a non-null result
 * toasts success with the item's name and finishes, while null toasts an error and keeps the
 * screen open.
 */
package app.activity.coroutines

import app.prefs.showToast
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.request.UserCtuneRequest
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia

suspend fun ConfigureObretia.saveObretia(request: UserCtuneRequest){
    showProgressBar()
    val ctune = viewModel.obretiaRepository.saveObretia(request)
    hideProgressBar()
    if (ctune != null) {
        showToast(this@saveObretia, getString(R.string.obretia_updated, obretiaItem?.getName()))
        finish()
    } else {
        showToast(this@saveObretia, getString(R.string.error_saving_obretia))
    }

}
