package app.coroutines

import app.prefs.DataManager
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObretiaBadgeSyncCoroutine(
    private val fragment: ObretiaFragment,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val badgeFlow = fragment.dataManager.obretiaBadgeFlow
        val collector = ObretiaBadgeSyncCollector(fragment)
        // Collection lasts as long as the flow keeps emitting. Each true value clears the obretia
        // badge flag, and false values are ignored.
        badgeFlow.collect(collector)
    }

    private class ObretiaBadgeSyncCollector(private val fragment: ObretiaFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.dataManager.writeBoolean(DataManager.obretiaBadgeKey, false)
            }
        }
    }
}
