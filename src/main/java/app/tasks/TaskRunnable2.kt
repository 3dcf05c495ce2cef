package app.tasks

import android.content.ClipboardManager
import android.util.Log

import app.home.NumberOptionsDialogAction
import app.prefs.AppHelper
import app.prefs.AppUtils

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource

import androidx.room.RoomDatabase

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Collections

/**
 * Runs one of several unrelated jobs chosen by type; context must be the class that type casts it
 * to, or run throws ClassCastException.
 */
class TaskRunnable2(
    private val context: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Room's query logging: the transaction's end is reported to the query callback.
                (context as RoomDatabase.QueryCallback).onQuery(
                    "TRANSACTION SUCCESSFUL",
                    Collections.emptyList<Any>()
                )
            }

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
                        AppHelper.instance.logEvent("CID_PROMPT_OPEN")
                    }
                }
            }

            // The decompiler also merged SmoothStreaming's manifest reload and FirebaseMessaging's
            // intent timeout into this class; both reach library-internal members with no public
            // form, and nothing in the app posts them.
        }
    }
}
