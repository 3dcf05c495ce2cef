package permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/** Outcome of a runtime permission request. */
enum class PermissionResult {
    /** Everything asked for was granted (microphone and the like). */
    GRANTED,
    /** Everything was granted and the camera was among it. */
    CAMERA,
    /** Refused; asking again may still show the system dialog. */
    DENIED,
    /** Refused with "don't ask again"; only the app settings can grant it now. */
    PERMANENTLY_DENIED,
}

/**
 * Sorts the answer of a permission request: [onGranted] when all were granted (with CAMERA when
 * the camera was one of them), [onDenied] when one was refused but may be asked again, and
 * [onPermanentlyDenied] when the system will no longer ask. An empty answer (the request was
 * interrupted) calls nothing.
 */
fun hasPermissionResult(
    fragment: Fragment,
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
    onGranted: (PermissionResult) -> Unit,
    onDenied: (PermissionResult) -> Unit,
    onPermanentlyDenied: (PermissionResult) -> Unit,
) {
    if (permissions.isEmpty() || grantResults.isEmpty()) return
    val refused = permissions.filterIndexed { index, _ -> grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED }
    when {
        refused.isEmpty() -> onGranted(
            if (permissions.contains(Manifest.permission.CAMERA)) PermissionResult.CAMERA else PermissionResult.GRANTED
        )
        refused.any { fragment.shouldShowRequestPermissionRationale(it) } -> onDenied(PermissionResult.DENIED)
        else -> onPermanentlyDenied(PermissionResult.PERMANENTLY_DENIED)
    }
}

/** Pairs each requested permission with its grant result. */
fun Array<out String>.zipToResultMap(grantResults: IntArray): Map<String, Int> =
    zip(grantResults.toTypedArray()).toMap()

/** Opens this app's page in the system settings, where a refused permission can be granted. */
fun android.app.Activity.openAppSettings() {
    val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(android.net.Uri.fromParts("package", packageName, null))
    try {
        startActivity(intent)
    } catch (e: android.content.ActivityNotFoundException) {
        e.printStackTrace()
    }
}
