package app.category

import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.AddCategoriesVideosViewModel

suspend fun AddCategoriesVideos.RandomVideosCoroutine(collectionId: String) {
    val viewModel: AddCategoriesVideosViewModel by videoViewModelLazy
    // maxPhotos is passed as 1. The handler also takes a null result: it closes the loading state
    // and reports the error.
    val result = viewModel.store.getRandomVideos(
        id = collectionId, maxPhotos = 1
    )

    lifecycleScope.launch(Dispatchers.Main) {
        RandomVideosResultCoroutine(result)
    }
}
