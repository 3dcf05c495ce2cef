package helpers

import android.net.Uri
import androidx.fragment.app.Fragment
import app.prefs.cropImageLambda

/**
 * Opens the cropper on an image picked from a fragment. A profile picture ([square] true) is
 * cropped 1:1; any other picture fills the call screen, so it is cropped at the screen's aspect
 * ratio. The cropped file comes back to the fragment under UCrop's request code.
 */
suspend fun loadFragmentMedia(fragment: Fragment, uri: Uri, square: Boolean) {
    if (square) {
        fragment.cropImageLambda(uri, 1f, 1f)
    } else {
        val metrics = fragment.resources.displayMetrics
        fragment.cropImageLambda(uri, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
    }
}
