/*
 * Fetches one page of trending Pexels videos for the picker's current category and appends them to
 * its grid. It sets the picker's loading flag and spinner around the request. When a non-empty
 * page arrives, it advances the page, then builds a three-column adapter on first load or diffs
 * the grown list into the existing one. A null response, an HTTP failure and an empty body all
 * show the same error toast.
 */
package app.pexels2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager

import app.prefs.AppUtils
import app.ui.adapter.VideoAdapter
import app.ui.adapter.VideoDiffCallback

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker

class TrendingVideosLoader (private val context: PexelVideoPicker) {

    suspend fun loadTrendingVideos() {
        // Every branch falls through to the reset at the end, so the flag clears after any
        // response, including failures.
        context.loading = true
        context.showLoadingInUi()

        val viewModel = context.viewModel

        val response = viewModel.store.loadTrendingVideos(context.page, context.categoryName)

        if (response != null) {
            if (response.isSuccessful) {
                val responseData = response.body()

                if (responseData != null) {
                    val videos = responseData.videos

                    if (!videos.isNullOrEmpty()) {
                        // The page advances only after a non-empty result; for example, page 3
                        // returning 15 videos moves to page 4, while an empty page is requested
                        // again next call.
                        context.page++
                        context.selectionLimit = responseData.totalResults ?: 0

                        context.videos.addAll(videos)

                        val binding = context.binding

                        if (AppUtils.isAdapterEmpty(binding.customVideosList)) {
                            binding.customVideosList.layoutManager = GridLayoutManager(context, 3)
                            context.selection = VideoAdapter(context, context.videos, PickerActionHandler(context))

                            binding.customVideosList.adapter = context.selection
                        } else {
                            val adapter = context.selection
                            adapter?.let {
                                // The true argument asks DiffUtil to detect moved items too. The
                                // result is dispatched after imageList is replaced, so the
                                // adapter's notifications match its new data.
                                val diffResult = DiffUtil.calculateDiff(VideoDiffCallback(adapter, context.videos), true)

                                adapter.imageList = context.videos

                                diffResult.dispatchUpdatesTo(adapter)
                            }
                        }
                    }
                } else {
                    AppUtils.showToast(context, context.getString(R.string.pexels_error))
                }
            } else {
                AppUtils.showToast(context, context.getString(R.string.pexels_error))
            }
        } else {
            AppUtils.showToast(context, context.getString(R.string.pexels_error))
        }

        context.hideLoadingInUi()
        context.loading = false
    }
}
