package app.activity.coroutines

import app.prefs.showToast
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia

suspend fun ConfigureObretia.removeObretiaFromDb(){
    // A missing obretia_id is still sent, as an empty id, but a missing number returns before any
    // progress is shown.
    val userCtuneId = obretiaItem?.userctunes?.obretia_id?:""
    val number = obretiaItem?.getNumber()?:return
    showProgressBar()
    val ctune = viewModel.obretiaRepository.deleteUserCtune( userCtuneId, number)
    hideProgressBar()
    // The screen closes only on success; on a null result it stays open so the user can retry.
    if (ctune != null) {
        showToast(this@removeObretiaFromDb, getString(R.string.obretia_removed, obretiaItem?.getName()))
        finish()
    } else {
        showToast(this@removeObretiaFromDb, getString(R.string.obretia_delete_error))
    }

}
