/*
 * Shows the saved call-screen media in the fragment's container, resuming as a suspend block that
 * receives a coroutine scope. It reads one value from the fragment's data manager flow and takes
 * one of two paths. A category entry shows a random cached file and then starts a timer task for
 * the next change. A single entry picks a fragment by its numeric media type and stops any running
 * timer.
 */
package app.billing

import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment
import kotlinx.coroutines.flow.firstOrNull
import app.fragments.ImageFragment
import app.fragments.VideoFragment
import kotlinx.coroutines.CoroutineScope
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import java.io.File
import java.util.Timer

class InitMyObretiaContinuation(private val incomingCallscreenFragment: IncomingCallscreenFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first emitted value is used; if the flow completes without emitting, nothing is
        // shown and the timer is left as it was.
        val obretia = incomingCallscreenFragment.dataManager.myObretiaFlow.firstOrNull()
            ?: return
        if (obretia.isCategory) {
            // Show a random cached file of the category, then schedule the next change
            val cacheFileManager = CacheFileManager
            val filesList =
                File(cacheFileManager.getCategoryDirectory(obretia.categoryName)).listFiles()
            // A missing directory (null) or an empty one returns before the timer is touched, so
            // no repeating change is scheduled.
            if (filesList == null || filesList.isEmpty()) {
                return
            }
            val randomFileItem = filesList.random()
            if (randomFileItem != null) {
                val randomItemPath: String = randomFileItem.absolutePath
                incomingCallscreenFragment.showInContainer(
                    when {
                        AppUtils.isImageUrl(randomItemPath) -> ImageFragment.newInstanceFromPath(randomItemPath)
                        AppUtils.isVideoUrl(randomItemPath) ->
                            VideoFragment.Companion.newInstance(randomItemPath,
                                cacheFileManager.getMediaType(randomItemPath), true)
                        AppUtils.isAudioUrl(randomItemPath) ->
                            VideoFragment.Companion.newInstance(randomItemPath,
                                cacheFileManager.getMediaType(randomItemPath), true)
                        else -> ImageFragment.newInstanceFromResource(
                            AppUtils.BLOBS.random()
                        )
                    }
                )
            }
            val categoryName: String = obretia.categoryName
            // The old timer is stopped before a new one is stored, so only one category task stays
            // pending; the task runs once, 2500 ms later.
            incomingCallscreenFragment.stopTimer()
            incomingCallscreenFragment.timer = Timer()
            incomingCallscreenFragment.timer!!
                .schedule(CategoryTimerTask(incomingCallscreenFragment, categoryName), 2500L)
        } else {
            incomingCallscreenFragment.stopTimer()
            incomingCallscreenFragment.showInContainer(
                when (obretia.mediaType) {
                    1, 2 -> VideoFragment.Companion.newInstance(obretia.mediaPath, obretia.mediaType, true)
                    3 -> ImageFragment.newInstanceFromPath(obretia.mediaPath)
                    4 -> VideoFragment.Companion.newInstance(obretia.mediaPath, obretia.mediaType, true)
                    else -> ImageFragment.newInstanceFromResource(
                        AppUtils.BLOBS.random()
                    )
                }
            )
        }
    }
}
