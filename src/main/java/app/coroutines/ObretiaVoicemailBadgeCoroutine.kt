/*
 * Keeps the voicemail badge on the fragment's search toolbar in step with the data manager's
 * voicemail badge flow. run collects that flow, and for each Boolean the collector shows the badge
 * (true) or hides it (false).
 */
package app.coroutines

import android.view.View
import app.prefs.AppUtils
import app.ui.binding.HomeSearchBinding
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObretiaVoicemailBadgeCoroutine(
    private val fragment: ObretiaFragment,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val syncFlow = fragment.dataManager.voicemailBadgeFlow
        val collector = ObretiaVoicemailBadgeCollector(fragment)
        // collect returns only when the flow completes or the calling coroutine is cancelled, so
        // anything after this call in the same coroutine waits until then.
        syncFlow.collect(collector)
    }

    private class ObretiaVoicemailBadgeCollector(private val fragment: ObretiaFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // fragment.binding is read on each emission rather than cached. The cast throws if tl
            // is not a HomeSearchBinding.
            val binding = fragment.binding.tl
            val voicemailView = (binding as HomeSearchBinding).voicemailBadge
            AppUtils.setVisible(voicemailView as View, value)
        }
    }
}
