/*
 * Applies a voicemail switch change only for premium users. It reads the premium flag once from
 * the data manager and, when the user is entitled, saves the requested state. Otherwise it flips
 * the switch back and shows a dialog that cannot be cancelled, offering the subscriptions screen.
 */
package app.billing

import app.prefs.DataManager

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.leftmenu.VoicemailSettingsFragment

import kotlinx.coroutines.flow.first

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class VoicemailToggleCoroutine(
    private val context: VoicemailSettingsFragment,
    private val isActive: Boolean
) {

    suspend fun toggleVoicemail() {
        // first() takes the current value and stops collecting, so this waits only until the flow
        // emits once.
        val premiumEntitlement = context.dataManager.premiumFlow.first()

        if (premiumEntitlement) {
            context.dataManager.writeBoolean(DataManager.voicemailEnabledKey, isActive)
        } else {
            // Revert toggle back
            (context.binding.secondView as android.widget.CompoundButton).isChecked = !isActive

            // The positive button passes its dialog interface to this navigator, which opens the
            // subscription flow.
            val openSubscriptions = VoicemailAdFreeNavigator(context)

            val dialog = MaterialAlertDialogBuilder(context.requireContext(), R.style.MaterialAlertDialog_rounded)
                .setCancelable(false)
                .setTitle(context.getString(R.string.subs_required))
                .setMessage(context.getString(R.string.you_need_subs_voicemail))
                .setPositiveButton(context.getString(R.string.check_now)) { dialogInterface, _ ->
                    openSubscriptions(dialogInterface)
                }
                .setNegativeButton(context.getString(R.string.cancel)) { dialogInterface, _ ->
                    ui.CancelDialogAction.instance.invoke(dialogInterface)
                }

            dialog.create().show()
        }
    }
}
