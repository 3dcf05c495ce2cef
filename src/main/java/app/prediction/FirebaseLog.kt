package app.prediction

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.AppUtils
import unnamed.MessageType

/**
 * Small helpers shared by screens: permission requests, view visibility, debug logging, the
 * keyboard and toasts. Most forward to [AppUtils].
 */
object FirebaseLog {

    /** Asks for the permission of [messageType]; the result returns to [fragment] under its request code. */
    @JvmStatic
    fun requestPermission(fragment: Fragment, messageType: MessageType) {
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(messageType.permission), messageType.requestCode)
    }

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun openAppSettings(activity: Activity) = AppUtils.openAppSettings(activity)

    /** Opens this app's system settings page; a detached fragment does nothing. */
    @JvmStatic
    fun openFragmentAppSettings(fragment: Fragment) {
        val context = fragment.context ?: return
        AppUtils.openAppSettings(context)
    }

    @JvmStatic
    fun show(view: View) = AppUtils.show(view)

    @JvmStatic
    fun hide(view: View) = AppUtils.hide(view)

    @JvmStatic
    fun logDebug(message: String) = AppUtils.debugLog(message)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = AppUtils.hideKeyboard(activity)

    /** The field's text without surrounding blanks; empty when there is none. */
    @JvmStatic
    fun getNormalizedText(textView: TextView): String = AppUtils.trimmedText(textView)

    @JvmStatic
    fun showToast(context: Context, message: String?) = AppUtils.showToast(context, message)
}
