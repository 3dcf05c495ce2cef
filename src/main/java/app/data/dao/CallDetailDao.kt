package app.data.dao

import biz.obretia.fenvelor.data.othermodel.CallDetail

/**
 * Per-number call counts in calls_db. CallDetailDaoImpl implements it (through CallDetailUploader).
 */
interface CallDetailDao {
    suspend fun insertAll(items: List<CallDetail>)

    suspend fun getUnsent(): List<CallDetail>
}
