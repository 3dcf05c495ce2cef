package app.tasks

import android.content.ClipboardManager

import app.home.NumberOptionsDialogAction
import app.prefs.AppHelper
import app.prefs.AppUtils

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home

import com.google.android.material.dialog.MaterialAlertDialogBuilder


/**
 * Runs one of several unrelated jobs chosen by type; context must be the class that type casts it
 * to, or run throws ClassCastException. Only the app's own job (type 1) is kept: the decompiler
 * merged library lambdas into this class (Room's query interceptor, SmoothStreaming's manifest
 * loader, FirebaseMessaging's intent timeout) whose members have no public form.
 */
class TaskRunnable2(
    private val context: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val activity = context as Home
                // Text of the first clipboard item, if there is one
                val manager = activity.getSystemService("clipboard") as ClipboardManager
                val primaryClip = if (manager.hasPrimaryClip()) manager.primaryClip else null
                val copiedText = if (primaryClip != null && primaryClip.itemCount > 0) {
                    primaryClip.getItemAt(0).coerceToText(activity)?.toString()
                } else {
                    null
                }
                if (copiedText != null) {
                    AppUtils.logger(message = "Clipboard text : $copiedText")
                    val lastCopied = activity.settings.prefs.getString("LAST_COPIED_ITEM", "")
                    // A stored null counts as empty. Nothing is shown if the text equals the saved
                    // copy, is not a phone number, or a prompt is already pending.
                    if ((lastCopied ?: "") != copiedText && AppUtils.isPhoneNumber(copiedText)
                        && !activity.pendingSetup
                    ) {
                        // Set before the dialog is shown so a later run cannot open a second
                        // prompt on top of this one.
                        activity.pendingSetup = true
                        val builder = MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_rounded)
                        builder.setCancelable(false)
                        NumberOptionsDialogAction(activity, copiedText).invoke(builder)
                        builder.create().show()
                        AppHelper.logEvent("CID_PROMPT_OPEN")
                    }
                }
            }

        }
    }
}
