/*
 * A no-argument callback that copies a recent call's phone number to the system clipboard as plain
 * text and then confirms with a short toast.
 */
package app.coroutines

import android.content.ClipData
import android.content.ClipboardManager
import androidx.fragment.app.FragmentActivity
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall

class CopyPhoneNumberAction(
    private val call: RecentCall,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        val phoneNumber = call.phoneNumber
        // The label describes the clip; only phoneNumber is the copied content.
        val clip = ClipData.newPlainText("Phone number", phoneNumber)
        // The cast throws if getSystemService returns null.
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(clip)
        AppUtils.showToast(activity, activity.getString(R.string.copied))
    }
}
