package app.category

import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.AddCategoriesVideosViewModel
import utils.notifyError

suspend fun AddCategoriesVideos.RandomVideosCoroutine(collectionId: String) {
    val viewModel: AddCategoriesVideosViewModel by videoViewModelLazy
    // maxPhotos is passed as 1. A null result reports the error and returns without launching the
    // handler.
    val result = viewModel.store.getRandomVideos(
        id = collectionId, maxPhotos = 1
    ) ?: return notifyError(getString(R.string.pexels_unreachable))

    lifecycleScope.launch(Dispatchers.Main) {
        RandomVideosResultCoroutine(result)
    }
}
