/*
 * Reads the video URI from its bundle and resolves it to a file path; on success the path replaces
 * videoUri and the video view is started. A null path or any exception shows a toast and closes
 * the trimmer.
 */
package app.dialogs

import android.net.Uri
import app.ads.FileUtil
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer

internal suspend fun setDataInViewVideo(trimActivity: ActVideoTrimmer) {

    try {

        trimActivity.videoUri = Uri.parse(trimActivity.videoBundle?.getString("trim_video_uri"))
        // Resolve the picked URI to a file path
        val original_path = FileUtil.getPath(
            trimActivity.videoUri,
            false
        )
        // A null path gets its own message, separate from the exception case, and the return skips
        // the video view setup.
        if (original_path == null) {
            AppUtils.showToast(trimActivity,
                trimActivity.getString(R.string.unable_process_video))
            trimActivity.closeTrimmer()
            return
        } else {
            trimActivity.videoUri = Uri.parse(original_path)
            // runOnUiThread runs initVideoView directly on the main thread and posts it from any
            // other thread.
            trimActivity.runOnUiThread {
                trimActivity.initVideoView()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AppUtils.showToast(trimActivity,
            trimActivity.getString(R.string.your_video_process_error))
        trimActivity.closeTrimmer()
    }
}
