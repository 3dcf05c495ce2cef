/*
 * Holds one snapshot of a sync run's state, and the companion factories build preset snapshots for
 * start, completion, failure and retry, leaving every unset field at its default.
 */
package biz.obretia.fenvelor.data.othermodel

data class SyncStatus(
    var syncStatus: String = "",
    var syncID: Int = 1,
    var isSyncing: Boolean = false,
    var lastSynced: Long = 0L,
    var syncRemark: String = ""
) {
    companion object {
        fun syncStarted(): SyncStatus {
            return SyncStatus(syncStatus = "SYNC_STARTED", isSyncing = true)
        }

        /**
         * Only this factory stamps lastSynced with the current epoch milliseconds; the other
         * factories leave it at 0.
         */
        fun syncCompleted(): SyncStatus {
            return SyncStatus(
                syncStatus = "SYNC_COMPLETED",
                isSyncing = false,
                lastSynced = System.currentTimeMillis()
            )
        }

        fun syncFailure(): SyncStatus {
            return SyncStatus(syncStatus = "Failure", isSyncing = false)
        }


        fun syncRetry(): SyncStatus {
            return SyncStatus(syncStatus = "Retry", isSyncing = false)
        }


    }
}
