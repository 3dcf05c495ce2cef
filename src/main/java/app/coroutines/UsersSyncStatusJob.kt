/*
 * Mirrors sync status on the users screen. run collects syncStatusFlow and suspends while
 * collecting. Each SyncStatus shows or hides the root of the micButton binding according to
 * isSyncing.
 */
package app.coroutines

import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.SyncStatus
import app.ui.binding.ScrollContentBinding
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import kotlinx.coroutines.flow.FlowCollector

object UsersSyncStatusJob {
    suspend fun run(fragment: UsersFragment) {
        val repository = fragment.dataManager.syncStatusFlow
        repository.collect(SyncStatusEmitter(fragment))
    }

    private class SyncStatusEmitter(private val fragment: UsersFragment) : FlowCollector<SyncStatus> {
        override suspend fun emit(value: SyncStatus) {
            // Because of the safe cast, an emission changes nothing when micButton is not a
            // ScrollContentBinding.
            value.isSyncing.also {
                (fragment.binding.micButton as? ScrollContentBinding)?.let { sync -> AppUtils.setVisible(sync.root, it) }
            }
        }
    }
}
