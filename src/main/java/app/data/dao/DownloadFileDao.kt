package app.data.dao

import biz.obretia.fenvelor.data.othermodel.DownloadFile

/**
 * The download queue. DownloadFileDaoImpl implements it.
 */
interface DownloadFileDao {
    /** A file already queued (same id) is replaced, which resets its attempt count. */
    suspend fun insertAll(list: List<DownloadFile>)

    suspend fun getAll(): List<DownloadFile>

    suspend fun deleteAll()

    suspend fun deleteById(id: Int)
}
