/*
 * Feeds a FullscreenImageViewer's pending items, with ads inserted by AppHelper, into the viewer's
 * RecyclerView adapter. It then scrolls to the item matching a requested Url. The viewer's
 * imageAdapter, currentUrl and currentPosition fields carry state from one call to the next.
 */
package app.category

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.util.ResultHelper
import app.prefs.AppHelper
import app.ui.adapter.FullscreenImageAdapter
import app.ui.adapter.StringListDiffCallback
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer

/**
 * Builds the adapter on the first call and diffs later lists into it. Any exception goes to
 * ResultHelper.handleException and is not rethrown.
 */
suspend fun updateList(fullscreenImageViewer: FullscreenImageViewer) {
    try {
        var mList: MutableList<Any?> = fullscreenImageViewer.pendingItems
        val flag = fullscreenImageViewer.homeViewModelLazy.value.dataManager.isPremiumUser()
        // Nulls are dropped before insertFacebookAds, so the adapter list holds no nulls even
        // though its element type allows them. flag is the result of isPremiumUser.
        mList = AppHelper.insertFacebookAds(mList.filterNotNull(), flag).toMutableList()
        if (fullscreenImageViewer.imageAdapter == null) {
            val snapHelper: SnapHelper = PagerSnapHelper()

            // The trailing lambda receives a position i and posts NotifyItemChangedTask for it
            // onto the RecyclerView, so the change runs from the view's message queue rather than
            // inside the adapter callback.
            fullscreenImageViewer.imageAdapter = FullscreenImageAdapter(fullscreenImageViewer,
                mList,
                fullscreenImageViewer.imageCount,
                fullscreenImageViewer.centerCrop,
                fullscreenImageViewer,
                fullscreenImageViewer.googleAdManager,
                fullscreenImageViewer.cacheProxy,
                fullscreenImageViewer.categoryName) { i ->
                try {
                    (fullscreenImageViewer.binding.content as RecyclerView).post(
                        NotifyItemChangedTask(fullscreenImageViewer, i)
                    )
                } catch (e: Exception) {
                    ResultHelper.handleException(e)
                }
            }
            (fullscreenImageViewer.binding.content as RecyclerView).setAdapter(fullscreenImageViewer.imageAdapter)
            // attach the snap helper to the list
            snapHelper.attachToRecyclerView(
                fullscreenImageViewer.binding.content as RecyclerView
            )
        } else {
            val imageAdapter = fullscreenImageViewer.imageAdapter
            // The diff is calculated with detectMoves true while the adapter still holds the old
            // list. items is set to mList before dispatchUpdatesTo, so the adapter's counts match
            // the positions being notified.
            val diffResult = DiffUtil.calculateDiff(
                StringListDiffCallback(fullscreenImageViewer.imageAdapter!!, mList),
                true
            )
            imageAdapter?.items = mList
            diffResult.dispatchUpdatesTo(
                fullscreenImageViewer.imageAdapter!!
            )
        }
        // Positions index mList with the ads included, so for [a, ad, b] and currentUrl b the
        // position is 2. When no String matches, position 0 is used.
        if (fullscreenImageViewer.currentUrl.length > 0) {
            val finaltitle = fullscreenImageViewer.currentUrl
            var index = 0
            for ((ix, value) in mList.withIndex()) {
                if (value is String) {
                    if (value == finaltitle) {
                        index = ix
                        break
                    }
                }
            }
            fullscreenImageViewer.currentPosition = index
            // Clearing currentUrl makes the jump happen once, so later updateList calls keep the
            // user's current position.
            fullscreenImageViewer.currentUrl = ""
            (fullscreenImageViewer.binding.content as RecyclerView).post(
                // Jumps the list straight to the new start position once it is laid out.
                { (fullscreenImageViewer.binding.content as RecyclerView).scrollToPosition(fullscreenImageViewer.currentPosition) }
            )
        }
    } catch (e: Exception) {
        ResultHelper.handleException(e)
    }
}
