package app.activity.coroutines

import android.net.Uri
import app.prefs.cropImage
import biz.obretia.fenvelor.ui.activities.configure.SetForContact

suspend fun SetForContact.cropMedia(uri:Uri) {
    // No path in this function hides the progress bar again.
    showProgressBar()
    // The image fills the call screen, so it is cropped at the screen's aspect ratio.
    val metrics = resources.displayMetrics
    cropImage(this, uri, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
}
