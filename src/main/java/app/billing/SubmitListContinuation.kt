/*
 * Records the chosen answer style by logging its identifier as an event and storing that
 * identifier under the answer-style key in the data manager.
 */
package app.billing

import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment
import kotlinx.coroutines.CoroutineScope
import app.prefs.AppHelper
import app.prefs.DataManager

class SubmitListContinuation(private val incomingCallscreenFragment: IncomingCallscreenFragment,
                             private val answerStyleData: IncomingCallscreenFragment.AnswerStyleData) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataManager = incomingCallscreenFragment.dataManager
        val key = answerStyleData.identifier
        AppHelper.logEvent(key)
        // A new choice writes to the same key and so replaces any earlier stored style.
        dataManager.writeString(DataManager.answerStyleKey, key)
    }
}
