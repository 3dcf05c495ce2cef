/*
 * Watches the fragment's profile-view badge flow and clears the badge each time the flow emits
 * true. The scoped invoke delegates to the plain invoke, which stays suspended in collect while
 * the flow runs. It passes each value to BadgeFlowCollector.
 */
package app.callerid.jobs

import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UpdateBadgesContinuation(private val viewed: ProfileViewed,
                               @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null)
    : suspend (CoroutineScope) -> Unit {
    /** Launched from ProfileViewed (Java) as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    class BadgeFlowCollector(private val viewed: ProfileViewed) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // False values are ignored.
            if (value) {
                viewed.dataManager.setProfileViewBadge(false)
            }
        }
    }

    suspend fun invoke() {
        viewed.dataManager.profileViewBadgeFlow.collect(BadgeFlowCollector(viewed))
    }
}
