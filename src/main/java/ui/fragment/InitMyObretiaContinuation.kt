/*
 * Chooses the media fragment shown for the stored MyObretia item. A category item picks a random
 * file from the category's cache directory and shows it as an image, as a video or animation, or
 * as a random fallback image for other file types. It then shows the category name. A non-category
 * item shows the empty state and picks a fragment from its mediaType.
 */
package ui.fragment

import androidx.fragment.app.Fragment
import app.fragments.ImageFragment
import app.fragments.VideoFragment
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class InitMyObretiaContinuation(
    val fragment: MyObretiaFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataManager = fragment.dataManager
        // A null first value from the flow ends the call without changing the screen.
        val ctune: MyObretia = dataManager.myObretiaFlow.first() ?: return

        if (ctune.isCategory) {
            val categoryName = ctune.categoryName
            val categoryFiles = File(CacheFileManager.getCategoryDirectory(categoryName)).listFiles()
            // listFiles gives null when the path is not a readable directory; in that case, as for
            // an empty one, neither content nor category name is set.
            if (categoryFiles == null || categoryFiles.isEmpty()) return
            // A random file of the category is shown
            val file = categoryFiles.randomOrNull()
            if (file != null) {
                val filePath = file.absolutePath
                AppUtils.log("File Path : $filePath")
                // The image test comes first; a file that is neither image, video nor animation
                // gets a fallback image.
                val contentFragment = if (AppUtils.isImageFile(filePath)) {
                    ImageFragment.newInstance(filePath)
                } else if (!AppUtils.isVideoFile(filePath) && !AppUtils.isAnimationFile(filePath)) {
                    ImageFragment.newInstanceFromResource(AppUtils.fallbackImages.random())
                } else {
                    VideoFragment.newInstance(filePath, CacheFileManager.getMediaType(filePath), true)
                }
                fragment.setContentFragment(contentFragment)
            }
            fragment.showCategory(ctune.categoryName)
        } else {
            fragment.showEmptyState()
            val mediaResult = ctune.mediaType
            val mediaTypeInfo: Fragment = when (mediaResult) {
                // Media types 1, 2 and 4 play as video, 3 shows as image, and any other value
                // shows a random fallback image.
                1, 2, 4 -> VideoFragment.newInstance(ctune.mediaPath, ctune.mediaType, false)
                3 -> ImageFragment.newInstance(ctune.mediaPath)
                else -> ImageFragment.newInstanceFromResource(AppUtils.fallbackImages.random())
            }
            fragment.setContentFragment(mediaTypeInfo)
        }
    }
}
