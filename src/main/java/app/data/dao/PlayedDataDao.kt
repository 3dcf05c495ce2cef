package app.data.dao

import biz.obretia.fenvelor.data.othermodel.PendingPlayedData

/**
 * Played-ctune reports waiting to be sent. PendingPlayedDaoImpl implements it (through
 * PendingPlayedDataDao).
 */
interface PlayedDataDao {
    suspend fun insert(playedData: PendingPlayedData)

    suspend fun deleteById(id: Int)

    fun getAll(): List<PendingPlayedData>
}
