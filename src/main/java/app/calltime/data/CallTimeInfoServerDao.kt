package app.calltime.data

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer

/**
 * Averaged answer times waiting for upload. CallTimeInfoServerDaoImpl implements it (through
 * CallTimeUploader).
 */
interface CallTimeInfoServerDao {
    suspend fun getAll(): List<CallTimeInfoServer>

    suspend fun insert(callTimeInfoServer: CallTimeInfoServer)

    suspend fun deleteAll(callTimeInfoServers: List<CallTimeInfoServer>)
}
