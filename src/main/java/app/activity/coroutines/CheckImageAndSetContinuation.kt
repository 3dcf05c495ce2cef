/*
 * Passes url and file to uploadFile behind a loading indicator and opens the preview with the
 * returned file's absolute path; a null result shows a retry toast and finishes the activity.
 */
package app.activity.coroutines

import app.prefs.showToast
import app.prefs.uploadFile
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import java.io.File
import java.util.concurrent.CancellationException

suspend fun ConfigureObretia.checkImageAndSet(url: String?, file: File?) = try{
    showLoadingInUi()
    val mediaFile = uploadFile(url, file)
    hideLoadingInUi()
    if (mediaFile == null) {
        showToast(this@checkImageAndSet, getString(R.string.try_again))
        finish()
    } else {
        showPreviewFragment(mediaFile.absolutePath)
    }
}catch(ie:CancellationException) {
    // cancelled: nothing to show
}catch (e: Exception) {
    // Any other failure ends the same way a null result does.
    hideLoadingInUi()
    e.printStackTrace()
    showToast(this@checkImageAndSet, getString(R.string.try_again))
    finish()
}
