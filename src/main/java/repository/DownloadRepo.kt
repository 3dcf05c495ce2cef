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

    /** Removes the queued file whose hashCode() is [hash] (the worker identifies files that way). */
    suspend fun deleteByHash(hash: Int) {
        downloadFileDao.getAll().filter { it.hashCode() == hash }.forEach { downloadFileDao.deleteById(it.id) }
    }
}

/** Older name of [DownloadRepo]. */
typealias DownloadRepository = DownloadRepo
