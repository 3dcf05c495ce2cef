/*
 * Fills an AlertDialog.Builder that asks whether to unblock a recent call. The title names the
 * caller, the positive button runs RecentCallDialogAction with the call and fragment, and the
 * negative button runs DismissDialogAction. It only configures the builder; it neither creates nor
 * shows the dialog.
 */
package app.coroutines

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.activity.coroutines.DismissDialogAction
import unnamed.DialogNegativeListener
import unnamed.DialogPositiveListener
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment

class RecentCallUnblockDialog(
    private val fragment: RecentFragment,
    private val call: ObretiaRecentCall
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        // unblock_title is a format string, and call.getName() fills its argument.
        builder.setTitle(fragment.getString(R.string.unblock_title, call.getName()))
        builder.setMessage(fragment.getString(R.string.unblock_message_phone))
        builder.setPositiveButton(
            fragment.getString(R.string.unblock),
            DialogPositiveListener(RecentCallDialogAction(call, fragment) as (DialogInterface) -> Unit)
        )
        builder.setNegativeButton(
            fragment.getString(R.string.no),
            DialogNegativeListener(DismissDialogAction.INSTANCE as (DialogInterface) -> Unit)
        )
    }
}
