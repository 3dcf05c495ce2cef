/*
 * Handles a random-video response. It clears the loading state and restores the add button first,
 * so every branch, errors included, leaves the screen usable.
 */
package app.category

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.pexels.model.PexelVideoResponse
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos
import retrofit2.Response
import utils.closeAddCategoriesVideosLoading
import utils.gone
import utils.notifyError
import utils.visible

suspend fun AddCategoriesVideos.RandomVideosResultCoroutine(result: Response<PexelVideoResponse>?) {
    closeAddCategoriesVideosLoading()
    binding.progress.gone()
    binding.addCategory.visible()

    val body = result?.body()
    when {
        // Null, failed and bodiless responses share the unreachable message. Only an empty video
        // list gets the not-found message.
        result == null || !result.isSuccessful -> {
            this notifyError getString(R.string.pexels_unreachable)
            return
        }

        body == null -> {
            this notifyError getString(R.string.pexels_unreachable)
            return
        }

        body.videos.isEmpty() -> {
            this notifyError getString(R.string.pexels_video_not_found)
            return
        }

        else -> {
            // Picks up to six videos at random. A list of four keeps all four, in shuffled order.
            val randomVideos = body.videos
                .shuffled()
                .take(6)

            saveCategory(randomVideos, "category_random")
        }
    }
}
