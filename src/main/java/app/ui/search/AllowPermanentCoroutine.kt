package app.ui.search

import app.coroutine.CoroutineUtils
import app.prefs.AppHelper
import biz.obretia.fenvelor.data.response.sync.Userctunes
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment

suspend fun allowPermanentCoroutine(userctunes: Userctunes, fragment: SearchObretiaFragment){
    // Allowing permanently also enables the tune.
    if (!userctunes.allowed_permenent) {
        AppHelper.instance.logEvent("ObretiaAllowedPermanent")
        userctunes!!.allowed_permenent = true
        userctunes!!.enable = true


        fragment.viewModel.updateCtune(userctunes)

    } else {
        AppHelper.instance.logEvent("ObretiaNotAllowedPermanent")
        userctunes!!.allowed_permenent = false
        // When permanent allowance is revoked, enable follows the first value of answerStyleFlow
        // rather than staying true.
        userctunes!!.enable =
            CoroutineUtils.firstElement(fragment.dataManager.answerStyleFlow)

       fragment.viewModel.updateCtune(userctunes)
    }
}
