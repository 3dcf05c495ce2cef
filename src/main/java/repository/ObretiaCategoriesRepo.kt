/*
 * Keeps category records and their cached images in step. Adding or updating a category queues a
 * download for each image URL it lists into a per-category directory, then writes the row.
 * Removing a category deletes that directory and then the row. Add and update share the same
 * download-building loop: only add logs analytics events and uses an insert that ignores an
 * existing row, while update writes over it.
 */
package repository

import app.data.dao.ObretiaCategoriesDao
import app.network.auth.ApiService
import app.prefs.Analytics
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import app.prefs.DataManager
import app.ads.CacheManager
import biz.obretia.fenvelor.data.othermodel.DownloadFile
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import java.io.File

class ObretiaCategoriesRepo(
    private val api: ApiService,
    dataManager: DataManager,
    private val downloader: DownloadRepo,
    val categoriesSource: ObretiaCategoriesDao
) {
    suspend fun addObretiaCategorie(category: MyctunesCategories) {
        try {
            val type = category.category_type

            // Exactly one of the three type events is logged, and then the generic CategoryAdded
            // event is logged for every category.
            when {
                type == "category_custom" -> {
                    Analytics.logEvent("CustomCategoryAdded")
                }
                type == "category_random" -> {
                    Analytics.logEvent("RandomCategoryAdded")
                }
                else -> {
                    Analytics.logEvent("UnknownCategoryAdded")
                }
            }
            Analytics.logEvent("CategoryAdded")


            val downloadList = mutableListOf<DownloadFile>()

            // category_images holds comma-separated paths: "a.jpg, b.jpg" splits into "a.jpg" and
            // " b.jpg", and the trim below removes the leading space. An empty string still yields
            // one empty entry.
            val images = category.category_images.split(",")

            val categoryDir = CacheFileManager.getCategoryDirectory(category.category_name)

            for (imagePath in images) {

                val cleanPath = imagePath.trim()

                val fullMediaUrl = AppUtils.resolveMediaPath(cleanPath)

                // Entries whose resolved path fails the URL check are dropped without notice, so
                // the queued list may be shorter than the image list, or empty.
                if (AppUtils.isValidUrl(fullMediaUrl)) {

                    val uniqueFileName =
                        CacheFileManager.buildCacheFileName(fullMediaUrl)

                    val destinationPath =
                        File(categoryDir, uniqueFileName).absolutePath

                    downloadList.add(
                        DownloadFile(
                            url = fullMediaUrl,
                            path = destinationPath
                        )
                    )
                }
            }

            // The whole list goes to the download repository in one call, and CacheManager's cache
            // is cleared only after that call returns.
            downloader.saveDownloads(downloadList)

            CacheManager.clearCache()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs outside the try, so the category row is stored even when building or queueing
        // the downloads threw.
        categoriesSource.insertIgnore(category)
    }

    /** Stores the categories a sync returned; a category of the same name is replaced. */
    suspend fun saveCategories(categories: List<MyctunesCategories>?) {
        if (categories.isNullOrEmpty()) return
        categoriesSource.insertAll(categories)
    }

    suspend fun removeCategory(category: String) {
        val categoryDir = File(
            CacheFileManager.getCategoryDirectory(category)
        )

        CacheFileManager.deleteRecursively(categoryDir)

        // The directory is removed before the row, and the event is logged only after both steps
        // return.
        categoriesSource.deleteByName(category)

        Analytics.logEvent("CategoryDeleted")
    }

    suspend fun updateCtuneCategory(category: MyctunesCategories) {
        try {

            val downloadList = mutableListOf<DownloadFile>()

            val images = category.category_images.split(",")

            val categoryDir = CacheFileManager.getCategoryDirectory(category.category_name)

            for (imagePath in images) {

                val cleanPath = imagePath.trim()

                val fullMediaUrl = AppUtils.resolveMediaPath(cleanPath)

                if (AppUtils.isValidUrl(fullMediaUrl)) {

                    val uniqueFileName =
                        CacheFileManager.buildCacheFileName(fullMediaUrl)

                    val destinationPath =
                        File(categoryDir, uniqueFileName).absolutePath

                    downloadList.add(
                        DownloadFile(
                            url = fullMediaUrl,
                            path = destinationPath
                        )
                    )
                }
            }

            downloader.saveDownloads(downloadList)

            CacheManager.clearCache()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // As in add, this runs outside the try, so the row is updated even if the download step
        // threw.
        categoriesSource.update(category)
    }


}
