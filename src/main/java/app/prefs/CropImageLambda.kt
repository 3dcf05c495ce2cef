/*
 * Launches a uCrop crop from a fragment. The source image is first compressed by CacheFileManager,
 * an empty output file is created under the app files directory, and UCropActivity is started for
 * result with request code 69, the given aspect ratio and the app's toolbar colours. If
 * compression returns null or the application is unavailable, a try-again toast is shown instead.
 */
package app.prefs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.context.AppContextHolder.application
import androidx.core.content.ContextCompat
import biz.obretia.fenvelor.R
import com.yalantis.ucrop.UCropActivity
import java.io.File

suspend fun Fragment.cropImageLambda(sourceUri: Uri, aspectRatioX: Float, aspectRatioY: Float) {
    val context = requireContext()
    val tempFile = CacheFileManager.compressImage(context, sourceUri)

    // tempFileUri is a Boolean that is true only when the crop activity was actually launched.
    val tempFileUri = if (tempFile != null) {
        // These options use uCrop's extra keys to set the toolbar widget, toolbar and status bar
        // colours, and to hide the bottom controls.
        val options = Bundle().apply {
            putInt(
                "com.yalantis.ucrop.UcropToolbarWidgetColor",
                ContextCompat.getColor(context, R.color.menu_color)
            )
            putInt(
                "com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(
                    context,
                    R.color.background
                )
            )
            putInt(
                "com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(
                    context,
                    R.color.background
                )
            )

            putBoolean("com.yalantis.ucrop.HideBottomControls", true)
        }

        val uri = application?.let {
            val cacheDirPath = application?.filesDir?.absolutePath
            // The path is built by plain string concatenation of the files directory, the
            // CroppedTempFiles string and the file name. The current time in milliseconds keeps
            // each output name distinct.
            val outputFile = File("${cacheDirPath ?: ""}${it.getString(R.string.CroppedTempFiles)}/CROP_${System.currentTimeMillis()}.jpeg")
            outputFile.createNewFile()
            Uri.parse(Uri.fromFile(outputFile).toString())
        }
        if (uri != null) {
            // the compressed image is the crop input, the new empty file receives the result
            val sourceFileUri = Uri.fromFile(tempFile)
            val intent = Intent()
            val extras = Bundle()
            extras.putParcelable("com.yalantis.ucrop.InputUri", sourceFileUri)
            extras.putParcelable("com.yalantis.ucrop.OutputUri", uri)
            extras.putAll(options)
            extras.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
            extras.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
            intent.setClass(requireContext(), UCropActivity::class.java)
            intent.putExtras(extras)
            // The cropped image is written to the output Uri, and the fragment's onActivityResult
            // has to match request code 69 to pick it up.
            startActivityForResult(intent, 69)
            true
        } else {
            false
        }
    } else {
        false
    }

    if (!tempFileUri) {
        activity?.let { showToast(it, getString(R.string.try_again)) }
    }
}
