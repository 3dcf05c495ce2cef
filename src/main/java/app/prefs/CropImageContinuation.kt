/*
 * Compresses the chosen image into a new file, creates an empty timestamped JPEG under the app's
 * files directory as the crop target, and opens the uCrop screen with both URIs, toolbar colours,
 * hidden bottom controls and the given aspect ratio. If compression returns null or no application
 * is held, a retry toast is shown and nothing is launched.
 */
package app.prefs

import android.content.Intent
import app.context.AppContextHolder
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import biz.obretia.fenvelor.R
import com.yalantis.ucrop.UCropActivity
import java.io.File

suspend fun cropImage(activity: AppCompatActivity, imageUri: Uri, ratioX: Float, ratioY: Float) {
    // A null path means compression failed, so the function returns before any destination file is
    // created.
    val newPath = CacheFileManager.compressImage(activity, imageUri) ?: run {
        AppUtils.showToast(
            activity,
            activity.getString(R.string.try_again)
        )

        return
    }

    val options = Bundle().apply {
        putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(activity,
            R.color.menu_color
        ))
        val color = AppUtils.getSecondaryColor(activity)
        putInt("com.yalantis.ucrop.ToolbarColor", color)
        putInt("com.yalantis.ucrop.StatusBarColor", color)
        putBoolean("com.yalantis.ucrop.HideBottomControls", true)
    }

    // The file is created empty up front; the millisecond timestamp in its name keeps successive
    // crops from sharing a path.
    val destUri = AppContextHolder.application?.let { application ->
        val pathName = "${AppContextHolder.application?.filesDir?.absolutePath ?: ""}" +
                application.getString(R.string.CroppedTempFiles) + "/CROP_${System.currentTimeMillis()}.jpeg"

        val destFile = File(pathName)
        destFile.createNewFile()
        destFile.toUri()
            .toString()
            .toUri()
    } ?: run {
        AppUtils.showToast(
            activity,
            activity.getString(R.string.try_again)
        )

        return
    }

    val sourceUri = newPath.toUri()
    val intent = Intent()
    val bundle = Bundle()
    bundle.run {
        putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
        putParcelable("com.yalantis.ucrop.OutputUri", destUri)
        putAll(options)
        // For example, ratioX 16 and ratioY 9 lock the crop frame to 16:9.
        putFloat("com.yalantis.ucrop.AspectRatioX", ratioX)
        putFloat("com.yalantis.ucrop.AspectRatioY", ratioY)
    }

    intent.run {
        setClass(activity, UCropActivity::class.java)
        putExtras(bundle)
    }
    // The crop result comes back to this activity's result callback under request code 69.
    activity.startActivityForResult(intent, 69)
}
