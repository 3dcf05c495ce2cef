/*
 * Toggles a ctune's permanent-allow flag and saves the ctune through the fragment's home view
 * model, logging a different event for each direction.
 */
package app.ui.search

import kotlinx.coroutines.flow.first
import app.prefs.AppHelper
import biz.obretia.fenvelor.data.response.sync.Userctunes
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment

suspend fun allowPermanentCoroutine(userctunes: Userctunes, fragment: SearchObretiaFragment){
    if (!userctunes.allowed_permenent) {
        AppHelper.logEvent("ObretiaAllowedPermanent")
        userctunes!!.allowed_permenent = true
        userctunes!!.enable = true


        fragment.homeViewModel.updateCtune(userctunes)

    } else {
        AppHelper.logEvent("ObretiaNotAllowedPermanent")
        userctunes!!.allowed_permenent = false
        // When permanent allow is revoked, enable falls back to the first value emitted by
        // answerStyleFlow.
        userctunes!!.enable =
            fragment.dataManager!!.answerStyleFlow.first()

       fragment.homeViewModel.updateCtune(userctunes)
    }
}
