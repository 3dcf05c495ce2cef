package app.calls.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall

interface RecentCallDao {
    fun observeRecentCalls(): LiveData<List<ObretiaRecentCall>>

    /** Sets the blocked flag on every stored call from this number. */
    suspend fun insertRecentCall(mobileNo: String, is_incoming: Boolean)

    suspend fun deleteRecentCall(id: Int)

    suspend fun deleteAllRecentCalls()

    suspend fun insertRecentCalls(calls: List<RecentCall>)
}
