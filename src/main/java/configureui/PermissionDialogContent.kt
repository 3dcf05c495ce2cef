package configureui

import android.app.Activity
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import permissions.openAppSettings
import unnamed.MessageType

/**
 * Fills the dialog that explains a refused permission: its title and message come from
 * [messageType]; "Allow" asks again (or opens the app settings when the system will no longer
 * ask), "Cancel" closes it.
 */
class PermissionDialogContent(
    private val messageType: MessageType,
    private val activity: Activity,
) : (MaterialAlertDialogBuilder) -> Unit {

    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(messageType.title)
        builder.setMessage(messageType.message)
        builder.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _ ->
            dialog.dismiss()
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, messageType.permission)) {
                ActivityCompat.requestPermissions(activity, arrayOf(messageType.permission), messageType.requestCode)
            } else {
                activity.openAppSettings()
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _ -> dialog.dismiss() }
    }
}
