/*
 * On a Xiaomi device where dataManager has not recorded the MiUI dialog as shown, shows a
 * non-cancelable confirmation sheet about device permissions. Otherwise it requests permissions,
 * but only when the app is the default dialer. The sheet's negative callback sets
 * pendingPermissionCheck, records the dialog as shown through the view model and opens permission
 * settings. The positive callback closes the activity's task. PermissionCheckCoroutine wraps the
 * function as a block Home can launch.
 */
package app.home

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home
import kotlinx.coroutines.flow.first
import app.contacts.CallDisplayUtils as DialerUtils
import app.sheets.ConfirmSheet
import app.prefs.AppHelper
import app.prefs.AppUtils

suspend fun permissionCheckCoroutine(activity: Home) {
    // first() suspends until the flow emits once, so this reads a single current value instead of
    // observing later changes.
    val miPermissionShown = activity.dataManager.latestMiUIShown.first()
    if (AppUtils.isXiaomiDevice() && !miPermissionShown) {
        AppHelper.logEvent("MiPermissionDialogOpen")
        val confirmDialog = ConfirmSheet.newInstance(
            activity.getString(R.string.using_mi_device),
            activity.getString(R.string.mi_device_permissions_dialog),
            R.drawable.ic_xiaomi_logo,
            activity.getString(R.string.allow_now),
            activity.getString(R.string.cancel),
            object : ConfirmSheet.ConfirmListener {
                override fun onPositiveClick() {
                    AppHelper.logEvent("MiPDCancelClicked")
                    activity.finishAffinity()
                }

                override fun onNegativeClick() {
                    activity.pendingPermissionCheck = true
                    Home.getViewModel(activity).setMiPermissionDialogShown()
                    AppHelper.logEvent("MiPDAllowClicked")
                    AppUtils.openPermissionSettings(activity)
                }
            }
        )
        // Blocks dismissal by back press or outside tap, so the sheet ends only through its
        // buttons.
        confirmDialog.isCancelable = false
        confirmDialog.show(
            activity.supportFragmentManager,
            "mi_permission"
        )
    } else {
        if (DialerUtils.isDefaultDialer(activity)) {
            activity.requestPermissions()
        }
    }
}

/** The form Home launches: a coroutine block that runs [permissionCheckCoroutine]. */
class PermissionCheckCoroutine(private val activity: Home) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The Continuation argument is ignored; only the activity is kept.
     */
    constructor(activity: Home, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = permissionCheckCoroutine(activity)
}
