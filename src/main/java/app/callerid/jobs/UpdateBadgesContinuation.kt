package app.callerid.jobs

import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed
import kotlinx.coroutines.flow.FlowCollector

class UpdateBadgesContinuation(private val viewed: ProfileViewed) {

    class BadgeFlowCollector(private val viewed: ProfileViewed) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                viewed.dataManager.setProfileViewBadge(false)
            }
        }
    }

    suspend fun invoke() {
        // Suspends while badgeFlow is collected; every true emitted is written back as false,
        // clearing the badge.
        viewed.dataManager.profileViewBadgeFlow.collect(BadgeFlowCollector(viewed))
    }
}
