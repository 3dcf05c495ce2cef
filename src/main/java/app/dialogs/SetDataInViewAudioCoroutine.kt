/*
 * Fills the audio trimmer screen from its bundle: it reads the URI under "trim_video_uri",
 * resolves it to a file path, stores that path back as audioUri, then reads the duration and sets
 * up click handlers, the trimmer, playback and controls. Any exception along the way shows a retry
 * toast and finishes the activity.
 */
package app.dialogs

import android.net.Uri
import android.view.View
import app.ads.FileUtil
import app.prefs.AppUtils
import app.ui.ClickHandler
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimmerUtils

internal suspend fun setDataInViewAudio(trimActivity: ActAudioTrimmer) {

    try {
        // Both fields are parsed from the same key: originalUri keeps the picked URI, while
        // audioUri is overwritten with the resolved path below.
        trimActivity.originalUri = Uri.parse(trimActivity.audioBundle?.getString("trim_video_uri"))
        trimActivity.audioUri = Uri.parse(trimActivity.audioBundle?.getString("trim_video_uri"))

        AppUtils.printLog(
            trimActivity.getLogTag() + " Original Path : " + trimActivity.audioUri
        )
        // Resolve the picked URI to a file path
        val original_path = FileUtil.getPath(
            trimActivity.audioUri,
            false
        )
        AppUtils.printLog(
            trimActivity.getLogTag() + " URI : " + trimActivity.audioUri
        )
        AppUtils.printLog(
            trimActivity.getLogTag() + " Path : " + original_path
        )
        // From here on audioUri holds the parsed path, so the duration read and audio loading use
        // the path form, not the picked URI.
        trimActivity.audioUri = Uri.parse(original_path)

        trimActivity.onPathResolved(original_path)

        AppUtils.printLog(
            trimActivity.getLogTag() + " VideoUri:: " + trimActivity.audioUri
        )

        trimActivity.binding.progressCircular.visibility = View.GONE

        trimActivity.totalDuration = TrimmerUtils.getDuration(trimActivity, trimActivity.audioUri)

        trimActivity.getTrimButton().setOnClickListener(TrimButtonClickListener(trimActivity, 0))

        trimActivity.binding.albumArt.setOnClickListener(ClickHandler(trimActivity, 7))

        // setUpTrimmer runs even when audioUri is null; loading, the seek bar and the controls are
        // set up and shown only for a non-null audioUri.
        trimActivity.setUpTrimmer()

        trimActivity.audioUri?.let {
            trimActivity.loadAudio(it)
            trimActivity.initSeekBar()
            trimActivity.initControls()

            AppUtils.show(trimActivity.binding.bottomControls)
            AppUtils.show(trimActivity.binding.albumArt)
        }

    } catch (e: Exception) {
        e.printStackTrace()

        AppUtils.showToast(
            trimActivity,
            trimActivity.getString(R.string.try_again)
        )
        // Any failure in the steps above ends the screen here, after the toast.
        trimActivity.finish()
    }
}
