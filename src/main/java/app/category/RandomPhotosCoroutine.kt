/*
 * Fetches random photos for a collection from the view model's cache and passes the response on.
 */
package app.category

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.ui.activities.categories.AddCategories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.ScopedViewModel

suspend fun AddCategories.RandomPhotosCoroutine(collectionId: String) {
    val viewModel: ScopedViewModel by viewModels()
    val result = viewModel.cache.getRandomPhotos(collectionId)
    // The result handler works on views, so it runs on the main dispatcher.
    lifecycleScope.launch(Dispatchers.Main) {
        RandomPhotosResultCoroutine(result)
    }

}
