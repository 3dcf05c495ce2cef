/*
 * Toggles the permanent-allow flag of a Userctunes object and saves it through the fragment's view
 * model. Turning it on also sets enable to true. Turning it off restores enable from the first
 * value of the data manager's answer style flow. Each branch logs an event before changing
 * anything.
 */
package app.coroutines

import app.prefs.AppHelper
import biz.obretia.fenvelor.data.response.sync.Userctunes
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ObretiaPermanentAllowCoroutine(
    private val userctunes: Userctunes,
    private val fragment: ObretiaFragment,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The object is changed in place before updateCtune runs, so any other holder of this
        // instance sees the new flags even if the update fails.
        if (!userctunes.allowed_permenent) {
            AppHelper.logEvent("ObretiaAllowedPermanent")
            userctunes.allowed_permenent = true
            userctunes.enable = true
            fragment.viewModel.updateCtune(userctunes)
        } else {
            AppHelper.logEvent("ObretiaNotAllowedPermanent")
            userctunes.allowed_permenent = false
            val flow = fragment.dataManager.answerStyleFlow
            // first() suspends until the flow emits once and then stops collecting. An empty flow
            // throws NoSuchElementException, which nothing here catches.
            userctunes.enable = flow.first()
            fragment.viewModel.updateCtune(userctunes)
        }
    }
}
