/*
 * Makes sure the selected media exists on disk, then saves its type and absolute path as the
 * user's own entry through the view model and closes the screen; with no file it only shows a
 * not-ready toast.
 */
package app.activity.coroutines

import app.prefs.showToast
import app.prefs.uploadFile
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.ui.activities.configure.SetForContact
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun SetForContact.saveAsMyObretia(file:Ref.ObjectRef<File?>) {
    showProgressBar()
    var mediaFile = file.element
    if (mediaFile != null) {
        // A file that is set but missing on disk is replaced in the caller's ref by uploadFile's
        // result, which may be null.
        if (!mediaFile.exists())
            file.element = uploadFile(currentSelectedMedia.webUrl, file.element!!)
    }
    mediaFile = file.element
    if (mediaFile != null) {
        viewModel.updateMyObretia(
            MyObretia.media(currentSelectedMedia.type, mediaFile.absolutePath)
        )
        hideProgressBar()
        showToast(this@saveAsMyObretia, getString(R.string.my_obretia_updated))
        finish()
    } else {
        hideProgressBar()
        showToast(this@saveAsMyObretia, getString(R.string.file_not_ready))
    }
}
