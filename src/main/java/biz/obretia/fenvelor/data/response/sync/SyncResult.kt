/*
 * Carries a sync response's success flag, messages and Data payload.
 */
package biz.obretia.fenvelor.data.response.sync

data class SyncResult(
    val debug_message: String,
    val message: String,
    val result: Boolean,

    val data: Data
)
