package app.calls.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo

/**
 * Cached caller-ID lookups. CallerInfoDaoImpl implements it (through its Java view CallerInfoDao).
 */
interface CallerIdDao {
    suspend fun insert(call: ObretiaCallerInfo)

    fun observeSearched(): LiveData<List<ObretiaCallerInfo>>

    /** Zeroes last_searched_at on every row, so observeSearched then emits an empty list. */
    suspend fun resetLastSearched()

    suspend fun findByMobileNo(mobile: String): ObretiaCallerInfo?
}
