package biz.obretia.fenvelor.ui.activities.configure

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.activity.coroutines.removeObretiaFromDb
import kotlinx.coroutines.launch

/** Positive button of the remove dialog: deletes this contact's ctune on the server and locally. */
class RemoveObretiaDialog(private val activity: ConfigureObretia) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        activity.lifecycleScope.launch { activity.removeObretiaFromDb() }
    }
}
