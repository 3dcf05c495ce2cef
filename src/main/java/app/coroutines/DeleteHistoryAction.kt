package app.coroutines

import android.content.DialogInterface
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.DialogNegativeListener
import unnamed.DialogPositiveListener

/**
 * Fills the delete-from-history dialog of one recent call: the positive button deletes the call
 * and the calls folded into it from the call log, the negative one only closes the dialog.
 */
class DeleteHistoryAction(
    private val fragment: RecentFragment,
    private val call: RecentCall
) : (MaterialAlertDialogBuilder) -> Unit {

    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(fragment.getString(R.string.delete_from_history))
        builder.setMessage(fragment.getString(R.string.delete_from_history_message, call.phoneNumber ?: ""))
        builder.setPositiveButton(
            fragment.getString(R.string.delete),
            DialogPositiveListener { dialog: DialogInterface ->
                fragment.homeViewModel.removeRecentCall(call)
                dialog.dismiss()
            }
        )
        builder.setNegativeButton(
            fragment.getString(R.string.cancel),
            DialogNegativeListener { dialog: DialogInterface -> dialog.dismiss() }
        )
    }
}
