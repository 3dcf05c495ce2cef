/*
 * A background coroutine worker that downloads every pending file recorded in the download
 * repository and reports progress in one notification. `doWork` builds and posts the notification
 * with id 981, then hands the repository list to `downloadAll`. `downloadAll` processes items in
 * order: it updates progress, downloads missing files synchronously, warms the image cache,
 * removes each record by URL hash, and, for certain video URLs, rewrites the audio track with the
 * default ringtone. When the loop ends, all remaining records are cleared and the notification is
 * cancelled, whether the run succeeds or fails.
 */
package biz.obretia.fenvelor.worker.syncwork

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.DownloadFile
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.BooleanCallbackListener
import app.prefs.CacheFileManager
import utils.isImageFile
import media.CommandExecutor
import app.ads.FileUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.downloader.PRDownloader
import repository.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File

class DownloadWork(
    private val context: Context,
    params: WorkerParameters,
    private val downloadRepo: DownloadRepository
) : CoroutineWorker(context, params) {

    /**
     * Used only to preload downloaded images into Glide's disk cache.
     */
    private val requestManager: RequestManager = Glide.with(context)
    /**
     * This is assigned in `doWork` before `downloadAll` runs, so `updateProgress` checks
     * `isInitialized` rather than assuming it is set.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    override suspend fun doWork(): Result {
        // The IO dispatcher is used because downloads run with the blocking `executeSync` and the
        // ringtone copy does blocking file IO.
        return withContext(Dispatchers.IO) {
            // This string resource serves both as the builder's channel id and as the id of the
            // channel created below.
            val notificationId = applicationContext.getString(R.string.download_nc_id)
            val title = applicationContext.getString(R.string.downloading)
            val notificationTitle = applicationContext.getString(R.string.download_nc_name)

            notificationBuilder =
                NotificationCompat.Builder(applicationContext, notificationId).apply {
                    setContentTitle(title)
                    setTicker(title)
                    setColor(applicationContext.getColor(R.color.teal_200))
                    setSmallIcon(android.R.drawable.stat_sys_download)
                    setOngoing(true)
                    setOnlyAlertOnce(true)
                    // The bar starts indeterminate; the first `updateProgress` call switches it to
                    // a determinate count.
                    setProgress(100, 0, true)
                }
            // Notification channel on API level 26 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = AppHelper.createNotificationChannel(
                    applicationContext,
                    notificationId,
                    notificationTitle,
                    NotificationManager.IMPORTANCE_LOW
                )
                // On API 26 and above, notifications need a channel; low importance keeps progress
                // updates silent.
                notificationBuilder.setChannelId(channel.id)
            }
            val notificationManagerCompat =
                NotificationManagerCompat.from(context)
            val notificationManager = AppUtils.getNotificationManager(context)
            // The id 981 must match the one used in `updateProgress` and in both cancel calls in
            // `downloadAll`.
            notificationManager.notify(981, notificationBuilder.build())
            val allFies = downloadRepo.getAll()
            // The worker's `Result` is whatever `downloadAll` returns.
            downloadAll(allFies)
        }
    }

    /**
     * This returns success only if the whole loop finishes. Any Throwable skips `deleteAll`,
     * cancels the notification and returns failure, so records not yet removed stay for a later
     * run.
     */
    private suspend fun downloadAll(allFies: List<DownloadFile>): Result {
        return try {
            for ((index, item) in allFies.withIndex()) {
                val destinationFile = File(item.path)
                // The index is zero-based. For example, with 3 files the second item shows "2 of
                // 3" with the bar at 1/3.
                updateProgress(allFies.size, index)
                // A file already on disk counts as done: its record is dropped with no download,
                // preload or audio rewrite.
                if (!destinationFile.exists()) {
                    val response = PRDownloader.download(
                        item.url,
                        destinationFile.parent,
                        destinationFile.name
                    )
                        .build()
                        .executeSync()
                    if (response.isSuccessful) {
                        AppUtils.debugLog("File downloaded - ${destinationFile.absolutePath}")
                        // A preload error is swallowed so it cannot fail the whole batch.
                        try {
                            if (destinationFile.isImageFile()) {
                                //Cache or pre load image
                                requestManager
                                    .load(item.url)
                                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .preload()
                            }
                        } catch (e: Exception) {
                        }
                        // The record is removed before the audio rewrite, and that rewrite catches
                        // its own errors, so the record is gone either way.
                        deleteByUrl(item.url)
                        replaceAudioWithSystemRingtone(item)
                    } else {
                        // Only a 404 drops the record inside the loop. Other errors keep it until
                        // `deleteAll` runs.
                        if (response.error.responseCode == 404) {
                            AppUtils.debugLog("File doesn't exists on server ${item.url}")
                            deleteByUrl(item.url)
                        }
                    }
                } else {
                    deleteByUrl(item.url)
                }
            }
            // This clears every remaining record, including items that failed with non-404 errors.
            downloadRepo.deleteAll()
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            val notificationManager = AppUtils.getNotificationManager(context)
            notificationManager.cancel(981)
            Result.success()
        } catch (e: Throwable) {
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            val notificationManager = AppUtils.getNotificationManager(context)
            notificationManager.cancel(981)
            e.printStackTrace()
            AppHelper.logException(e)
            Result.failure()
        }
    }


    /**
     * Records are keyed by the URL's `String.hashCode`; an empty URL is ignored.
     */
    private suspend fun deleteByUrl(item: String) {
        if (item.isNotEmpty())
            downloadRepo.deleteByHash(item.hashCode())
    }

    /**
     * This runs only for URLs that `isVideoUrl` accepts and that contain player.vimeo.com. The
     * command loops the downloaded video without end and stops at the shorter stream, so output
     * length follows the ringtone. For example, a 5 s clip with a 30 s ringtone becomes about 30 s
     * of repeated video carrying the ringtone audio.
     */
    private suspend fun replaceAudioWithSystemRingtone(item: DownloadFile) {
        try {
            if (!AppUtils.isVideoUrl(item.url)) {
                return
            }
            if (!item.url.contains("player.vimeo.com")) {
                return // audio exchange only with vimeo
            }
            var newRingtoneUri = AppUtils.getDefaultRingtoneUri(context)
            // A ringtone URI containing "asset" is replaced by a file copy so that
            // `FileUtil.getPath` can resolve a path for it.
            if (newRingtoneUri.toString().contains("asset")) {
                newRingtoneUri = copyDefaultRingtone()
            }
            AppUtils.debugLog("Ringtone file is at uri : $newRingtoneUri")
            // If no path resolves, the rewrite is abandoned quietly and the downloaded file is
            // left unchanged.
            val newAudioPath = FileUtil.getPath(newRingtoneUri, true) ?: return
            AppUtils.debugLog("Ringtone file saved at : $newAudioPath")
            val tempVideoFile =
                File(
                    CacheFileManager.getTempFolder(),
                    CacheFileManager.buildCacheFileName(item.url)
                )
            val cmd =
                "-stream_loop -1 -i ${item.path} -i $newAudioPath -c:v copy -map 0:v:0 -map 1:a:0 -shortest ${tempVideoFile.absolutePath}"
            // This suspends until the listener reports whether the command succeeded.
            val success = suspendCancellableCoroutine<Boolean> {
                CommandExecutor.execute(cmd, 0L, BooleanCallbackListener(it))
            }
            if (success) {
                val targetFile = File(item.path)
                AppUtils.debugLog("Ringtone video is ready, now replace it with original file ${tempVideoFile.absolutePath}")
                val fileFolder = tempVideoFile.parent ?: return
                val targetFolder = targetFile.parent ?: return
                // The temp output is moved, under its cache name, into the folder of the original
                // path; the temp path is then deleted.
                CacheFileManager.moveFile(fileFolder, tempVideoFile.name, targetFolder)
                CacheFileManager.deleteRecursively(tempVideoFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppHelper.logException(e)
        }
    }

    /**
     * This copies the bundled asset to system_ringtone.mp3 in the temp folder. `outputStream`
     * truncates the file, so each call overwrites the previous copy, and `createNewFile` does
     * nothing when the file already exists.
     */
    private fun copyDefaultRingtone(): Uri {
        CacheFileManager.createCacheDirectories()
        val tempFolder = CacheFileManager.getTempFolder()
        val tempDirectory = File(tempFolder)
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs()
        }
        val ringtoneFile = File(tempDirectory, "system_ringtone.mp3")
        ringtoneFile.createNewFile()
        val defaultRingtone =
            context.assets.open("mp3/app_custom_ringtone.mp3")
        defaultRingtone.use { input ->
            ringtoneFile.outputStream().use { output ->
                input.copyTo(output, 1024)
            }
        }
        return Uri.parse("file://${ringtoneFile.absolutePath}")
    }

    /**
     * Nothing is done if called before `doWork` has built the notification.
     */
    private fun updateProgress(max: Int, progress: Int) {
        if (this::notificationBuilder.isInitialized) {
            notificationBuilder.setProgress(max, progress, false)
            notificationBuilder.setContentText("${progress + 1} of $max")
            val notificationManager = AppUtils.getNotificationManager(applicationContext)
            notificationManager.notify(981, notificationBuilder.build())
        }
    }
}
