/*
 * Turns a random-photo response into a stored category. Every branch resets the add button. Only a
 * successful, non-empty list builds a category, saves it through the home view model and opens the
 * set-as dialog.
 */
package app.category

import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.modules.unsplash.data.model.Photo
import biz.obretia.fenvelor.ui.activities.categories.AddCategories
import biz.obretia.fenvelor.R
import retrofit2.Response
import utils.notifyError

suspend fun AddCategories.RandomPhotosResultCoroutine(result: Response<List<Photo>>?) {
    when {
        // Null means no response arrived, so nothing is stored.
        result == null -> {
            AddCategories.resetAddButton(this, null)
            this notifyError getString(R.string.error_network_subtitle)
            return
        }

        result.isSuccessful -> {
            AddCategories.resetAddButton(this, null)
            val photos = result.body()
            if (!photos.isNullOrEmpty()) {
                val photosUrlString =
                    photos.mapNotNull { it.urls?.regular }.joinToString()
                val category =
                    MyctunesCategories(categoryName, photosUrlString, false).apply {
                        this.category_owner = "category_owner_user"
                        this.category_type = "category_random"
                    }
                homeViewModel.addObretiaCategory(category)
                showSetAsDialog()
            }
            // A missing or empty list stores no category and only shows
            // this error.
            if (photos.isNullOrEmpty()) {
                this notifyError getString(R.string.unplash_not_available)
            }
        }

        else -> {
            // A response that is not successful gets the connection-failed message instead.
            AddCategories.resetAddButton(this, null)
            this notifyError getString(R.string.unsplash_connection_failed)
        }
    }

}
