/*
 * Prepares the call service's answering screen and related state. The stored style key maps to a
 * fragment, and unknown keys fall back to GoogleLAnsweringStyle. Afterwards autoStart is refreshed
 * from the token-sent flag, and the caller-ID last-seen record is updated.
 */
package app.dialer.ads

import app.prefs.StringDefaultFlow
import answeringstyle.GoogleLAnsweringStyle
import app.listeners.CategoryDetailFragment
import app.listeners.CategoryFragment
import biz.obretia.fenvelor.modules.dialer.services.MyCallService
import callscreen.ui.AnswerFragment
import kotlinx.coroutines.flow.first

class UpdateAnsweringStyleCoroutine(private val service: MyCallService) {

    suspend fun run() {
        // The answering style is chosen once per service and kept afterwards
        if (service.uiFragment == null) {
            service.uiFragment = when (StringDefaultFlow(service.dataManager.dataStore.data).first()) {
                "AS_GOOGLE_L" -> GoogleLAnsweringStyle()
                "AS_ASUS" -> AnswerFragment()
                "AS_DEFAULT" -> CategoryFragment()
                "AS_IPHONE" -> CategoryDetailFragment()
                else -> GoogleLAnsweringStyle()
            }
        }
        // first() takes one current value rather than collecting later updates.
        service.autoStart = service.dataManager.fcmTokenSentFlow.first()
        service.callerIdRepo.updateLastSeen()
    }
}
