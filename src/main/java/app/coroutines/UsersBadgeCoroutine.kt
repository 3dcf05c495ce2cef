package app.coroutines

import app.prefs.AppUtils
import app.ui.binding.HomeSearchBinding
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import kotlinx.coroutines.flow.FlowCollector

class UsersBadgeCoroutine(private val fragment: UsersFragment) {

    suspend fun run() {
        // Collection lasts as long as voicemailBadgeFlow emits. Each value is logged, then drives the
        // voicemail badge visibility.
        fragment.dataManager.voicemailBadgeFlow.collect(UsersBadgeCollector(fragment))
    }

    private class UsersBadgeCollector(private val fragment: UsersFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val message = "Voicemail Badge Updated " + value
            AppUtils.debugLog(message)
            val binding = fragment.binding.moreButton
            // The cast throws if moreButton (the toolbar) is not a HomeSearchBinding.
            AppUtils.setVisible((binding as HomeSearchBinding).voicemailBadge as android.view.View, value)
        }
    }
}
