/*
 * Resolves the media file as saveAsMyObretia does, writes its absolute path into the request, and
 * sends it to the repository; the screen closes only when the save returns non-null.
 */
package app.activity.coroutines

import app.prefs.showToast
import app.prefs.uploadFile
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.request.UserCtuneRequest
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.activities.configure.SetForContact
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun SetForContact.saveObretia(file:Ref.ObjectRef<File?>, request: UserCtuneRequest, obretia: Obretia){
    showProgressBar()
    var mediaFile = file.element
    if (mediaFile != null) {
        // The caller's ref is updated as well, so it sees the file that uploadFile returned.
        if (!mediaFile.exists()) {
            file.element =
                uploadFile(currentSelectedMedia.webUrl, file.element!!)
        }
    }
    mediaFile = file.element
    if (mediaFile != null) {

        // The caller's request object is changed in place before saving.
        request.filePath = mediaFile.absolutePath

        val ctune = viewModel.obretiaRepository.saveObretia(request)
        hideProgressBar()
        if (ctune != null) {
            showToast(this@saveObretia, getString(R.string.obretia_updated, obretia.getName()))
            finish()
        } else {
            showToast(this@saveObretia, getString(R.string.error_saving_obretia))
        }

    } else {
        // No save is attempted without a file.
        hideProgressBar()
        showToast(this@saveObretia, getString(R.string.file_not_ready))
    }
}
