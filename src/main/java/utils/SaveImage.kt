package utils

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.prefs.cropImage

/**
 * Compresses the picked image and opens the cropper on it at the screen's aspect ratio, since the
 * image fills the call screen. The cropped file returns under request code 69.
 */
suspend fun AppCompatActivity.saveImage(uri: Uri) {
    val metrics = resources.displayMetrics
    cropImage(this, uri, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
}
