package app.activity.coroutines

import android.net.Uri
import app.prefs.cropMedia
import biz.obretia.fenvelor.ui.activities.configure.SetForContact

suspend fun SetForContact.cropMedia(uri:Uri) {
    // No path in this function hides the progress bar again.
    showProgressBar()
    cropMedia(uri)
}
