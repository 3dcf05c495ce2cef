package app.data.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.othermodel.PendingVMessage

/**
 * insert and deleteById suspend. getAll returns its list directly.
 */
interface PendingVMessageDao {
    suspend fun insert(dto: PendingVMessage)

    suspend fun deleteById(id: Int)

    fun getAll(): List<PendingVMessage>

    fun observeAll(): LiveData<List<PendingVMessage>>
}
