/*
 * Refreshes the media of the user's currently selected category as a WorkManager coroutine worker,
 * doing its work on the IO dispatcher while an ongoing sync notification is shown. doWork reads
 * the current selection from dataManager and looks up the category by name, then takes one of two
 * branches. For categories not owned by the user that have more than 30 images, it queues 30
 * random images for download into that category's cache directory. For user-owned random
 * categories, it fetches fresh photos or videos and writes their links back into category_images
 * through categoriesRepo. An isSuccess flag decides between success and retry, and the
 * notification is cancelled on the paths that run after it is shown.
 */
package biz.obretia.fenvelor.worker

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ads.CacheManager
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import app.prefs.DataManager
import app.unsplash.repository.PhotoRepo
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.DownloadFile
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.modules.pexels.model.PexelVideoResponse
import biz.obretia.fenvelor.modules.pexels.model.Videos
import biz.obretia.fenvelor.modules.unsplash.data.model.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import pexels.repo.PexelVideoRepo
import repository.ObretiaCategoriesRepo
import repository.DownloadRepository
import java.io.File

/**
 * Because the constructor takes more than Context and WorkerParameters, WorkManager can only build
 * this worker through a custom WorkerFactory that supplies the repositories and dataManager.
 */
class DailyRefreshCustomCategoryImageWork(
    private val context: Context,
    params: WorkerParameters,
    private val categoriesRepo: ObretiaCategoriesRepo,
    private val pexelVideoRepo: PexelVideoRepo,
    private val dataManager: DataManager,
    private val downloadRepo: DownloadRepository
) : CoroutineWorker(context, params) {

    @SuppressLint("ApplySharedPref")
    override suspend fun doWork(): Result {

        // The outer try catches Throwable, so any failure is logged, the notification is cancelled
        // and the result is retry instead of a failed run.
        return withContext(Dispatchers.IO) {
            try {

                // A logged-out user ends with success rather than retry, so WorkManager does not
                // schedule the work again for this run.
                if (!dataManager.isLoggedIn()) {
                    return@withContext Result.success()
                }

                AppHelper.instance.logEvent("DailyRefreshCategoryStarted")

                // The flag starts true and only unsuccessful network responses set it to false,
                // which turns the final result into retry.
                var isSuccess = true

                // firstOrNull takes only the current emission. An empty flow or a null value ends
                // with success before any notification is shown.
                val obretia = dataManager.myObretiaFlow.firstOrNull()
                if (obretia == null) {
                    return@withContext Result.success()
                }

                if (!obretia.isCategory) {
                    return@withContext Result.success()
                }

                // The notification is shown before the category lookup, so it covers the
                // repository and network work that follows.
                showSyncNotification(this@DailyRefreshCustomCategoryImageWork)

                val categories =
                    categoriesRepo.categoriesSource.findByName(obretia.categoryName)
                if (categories == null) {
                    // With no matching category the notification is cancelled here and again at
                    // the end; isSuccess stays true, so the result is success.
                    cancelSyncNotification(this@DailyRefreshCustomCategoryImageWork)
                } else if (categories.category_owner != "category_owner_user") {
                    // Stored lists are joined with ", ", so split items can carry a leading space,
                    // which the trim below removes. A category with 31 items passes the check; one
                    // with 30 or fewer is left unchanged.
                    val categoryImages = categories.category_images.split(",")
                    if (categoryImages.size > 30) {
                        // Shuffling and then taking the first 30 picks a random subset. For
                        // example, 45 images gives 30 chosen and 15 skipped. The lambda never
                        // returns null, so the list always has 30 entries.
                        val list = categoryImages.shuffled().subList(0, 30)
                            .mapNotNull {
                                val imagePath = AppUtils.resolveMediaPath(it.trim())
                                val cacheDir =
                                    CacheFileManager.instance.getCategoryDirectory(categories.category_name)
                                // The cache file name is built from the trimmed resolved path, so
                                // the same image always maps to the same file in the category
                                // directory.
                                val cacheName =
                                    CacheFileManager.instance.buildCacheFileName(imagePath.trim())
                                val cacheFile = File(cacheDir, cacheName)
                                DownloadFile(imagePath.trim(), cacheFile.absolutePath)

                            }

                        if (list.isNotEmpty()) {

                            downloadRepo.saveDownloads(list)

                            CacheFileManager.instance.listCategoryFiles(categories.category_name)
                            CacheManager.instance.clearCache()

                        }

                    }
                } else if (categories.category_type == "category_random") {
                    // The category's content decides whether it is refreshed with Unsplash photos
                    // or with Pexels videos.
                    if (!categories.doesContainsVideo()) {

                        val photoResp =
                            PhotoRepo().getRandomPhotos(categories.category_name)


                        // A null or unsuccessful response leads to retry. A successful response
                        // with a null body keeps success and leaves the category untouched.
                        if (photoResp != null && photoResp.isSuccessful) {

                            val responses = photoResp.body()

                            if (responses != null) {
                                CacheFileManager.instance.listCategoryFiles(categories.category_name)

                                updateCategoryImages(
                                    this@DailyRefreshCustomCategoryImageWork,
                                    responses,
                                    categories
                                )
                            }


                        } else {
                            isSuccess = false
                        }
                    } else {

                        // Any exception in the video branch is logged and sets isSuccess to true,
                        // so these failures end in success rather than retry.
                        try {

                            // This first request, for page 1, is used only to read totalResults
                            // for choosing a random page.
                            val videoResp =
                                pexelVideoRepo.getRandomVideos(categories.category_name, 1)
                            if (videoResp != null && videoResp.isSuccessful) {
                                val videoResponse =
                                    videoResp.body()

                                // A null body falls back to 1, which still allows a random page to
                                // be picked.
                                val maxItem = videoResponse?.totalResults ?: 1

                                // When totalResults is 0 the block is skipped and isSuccess stays
                                // true.
                                if (maxItem >= 1) {
                                    // For example, totalResults 40 gives newMax 6, so the page is
                                    // drawn from 0 to 6 inclusive.
                                    val newMax = maxItem / 6

                                    // random page between 0 and newMax, both inclusive
                                    val page = (0..newMax).random()

                                    val response = pexelVideoRepo.getRandomVideos(
                                        categories.category_name,
                                        page
                                    )
                                    if (response != null && response.isSuccessful) {

                                        val videoRes =
                                            response.body()


                                        if (videoRes != null) {

                                            if (videoRes.videos.isNotEmpty()) {
                                                AppUtils.logI("List of random videos : ${videoRes.videos}")
                                                // At most 6 random videos are kept; fewer are kept
                                                // if the page returned fewer.
                                                val items = videoRes.videos.shuffled().take(6)
                                                updateCategoryVideos(
                                                    this@DailyRefreshCustomCategoryImageWork,
                                                    items,
                                                    categories
                                                )
                                            } else {
                                                isSuccess = false
                                            }
                                        } else {
                                            isSuccess = false
                                        }
                                    } else {
                                        isSuccess = false
                                    }
                                }
                            } else {
                                isSuccess = false
                            }

                        } catch (e: Exception) {
                            isSuccess = true
                            AppHelper.instance.logException(e)
                        }


                    }

                }


                cancelSyncNotification(this@DailyRefreshCustomCategoryImageWork)
                if (isSuccess) Result.success() else Result.retry()
            } catch (e: Throwable) {
                e.printStackTrace()
                AppHelper.instance.logException(e)
                cancelSyncNotification(this@DailyRefreshCustomCategoryImageWork)
                Result.retry()
            }

        }
    }


    /**
     * Builds a low-priority, ongoing notification with an indeterminate progress bar, which the
     * user cannot swipe away while the sync runs.
     */
    private fun showSyncNotification(worker: DailyRefreshCustomCategoryImageWork) {

        val channelId =
            worker.applicationContext.getString(R.string.others_nc_id)
        val channelName =
            worker.applicationContext.getString(R.string.others_nc_name)
        val channelTitle =
            worker.applicationContext.getString(R.string.other_nc_title)

        val mBuilder =
            NotificationCompat.Builder(worker.applicationContext, channelId).apply {
                setContentTitle(channelTitle)
                setTicker(channelTitle)
                setColor(worker.applicationContext.getColor(R.color.teal_200))
                setSmallIcon(R.drawable.ic_sync_black_24dp)
                setOngoing(true)
                setOnlyAlertOnce(true)
                // The progress bar is indeterminate, so the max and progress values are not
                // displayed.
                setProgress(100, 0, true)
            }


        // Support for Android Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification must belong to a channel, so the channel is
            // created and its id is set on the builder.
            val channel = AppHelper.instance.createNotificationChannel(
                worker.applicationContext, channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            mBuilder.setChannelId(channel.id)
        }

        with(NotificationManagerCompat.from(worker.context)) {
            // The fixed id means repeated runs replace one notification rather than stacking new
            // ones; cancelSyncNotification uses the same id to remove it.
            AppUtils.getNotificationManager(worker.context)
                .notify(943851, mBuilder.build())
        }
    }

    private fun cancelSyncNotification(worker: DailyRefreshCustomCategoryImageWork) {

        with(NotificationManagerCompat.from(worker.context)) {
            AppUtils.getNotificationManager(worker.context)
                .cancel(943851)
        }
    }

    /**
     * Maps each video to the link chosen by getVideoForCategory, dropping videos without one. The
     * links are stored as a single ", "-separated string, the format that the split and trim in
     * doWork expect.
     */
    private suspend fun updateCategoryVideos(
        worker: DailyRefreshCustomCategoryImageWork,
        videos: List<Videos>,
        categories: MyctunesCategories
    ) {

        AppHelper.instance.logEvent("VID_CAT_REFRESHED")

        val catImages =
            videos.mapNotNull {

                val link = it.getVideoForCategory()?.link
                link

            }

        if (catImages.size >= 0) {
            // Even an empty result overwrites category_images, which clears the category's stored
            // media.
            categories.category_images = catImages.joinToString()
            worker.categoriesRepo.updateCtuneCategory(
                categories
            )
        }

    }

    /**
     * Replaces the category's media with each photo's regular URL, skipping photos without one.
     * The URLs are joined with ", " and persisted through categoriesRepo.
     */
    private suspend fun updateCategoryImages(
        worker: DailyRefreshCustomCategoryImageWork,
        photoRes: List<Photo>,
        categories: MyctunesCategories
    ) {

        val catImages =
            photoRes.mapNotNull {

                val link = it.urls?.regular
                link

            }

        categories.category_images = catImages.joinToString()
        worker.categoriesRepo.updateCtuneCategory(
            categories
        )


    }
}
