package app.calltime.data

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo

/**
 * Answer times of single calls. CallTimeInfoDaoImpl implements it (through CallAnsweringStore).
 */
interface CallTimeInfoDao {
    suspend fun insert(callTimeInfo: CallTimeInfo)

    suspend fun getAll(): List<CallTimeInfo>

    suspend fun delete(callTimeInfo: CallTimeInfo)
}
