package repository

import app.data.dao.DownloadFileDao
import biz.obretia.fenvelor.data.othermodel.DownloadFile

/**
 * The media download queue (also known as DownloadRepository / DownloadSaver): sync and category
 * updates queue files, DownloadWork fetches them and removes each one it has stored.
 */
class DownloadRepo(private val downloadFileDao: DownloadFileDao) {

    suspend fun saveDownloads(list: List<DownloadFile>) {
        if (list.isEmpty()) return
        downloadFileDao.insertAll(list)
    }

    suspend fun getAll(): List<DownloadFile> = downloadFileDao.getAll()

    suspend fun deleteAll() = downloadFileDao.deleteAll()

    /** Removes the queued file whose id (its url's hashCode()) is [hash]. */
    suspend fun deleteByHash(hash: Int) {
        downloadFileDao.deleteById(hash)
    }
}

/** Older name of [DownloadRepo]. */
typealias DownloadRepository = DownloadRepo
