/*
 * Opens a sheet for choosing a voice or video voicemail, and refuses with a toast when
 * isNotOwnNumber returns false. The chosen type string returns through VoiceTypeCallback, which
 * passes the matching MessageType to FirebaseLog.requestPermission.
 */
package app.ui.fragments

import fragments.SendVoiceMailFragment
import app.prediction.FirebaseLog
import app.prefs.AppUtils
import app.sheets.VoiceMessageChooserSheet
import biz.obretia.fenvelor.R
import unnamed.MessageType

class ShowVoicemailChooserAction(private val fragment: SendVoiceMailFragment) {

    suspend fun execute() {
        if (!fragment.isNotOwnNumber()) {
            // If the fragment has no activity, the refusal is silent, but no sheet is shown either
            // way.
            fragment.activity?.let {
                AppUtils.showToast(
                    it,
                    fragment.getString(R.string.cant_send_vm)
                )
            }
            return
        }

        val callback = VoiceTypeCallback(fragment)
        val sheet = VoiceMessageChooserSheet(callback)
        // Showing the sheet on childFragmentManager ties it to this fragment rather than to the
        // activity.
        sheet.show(fragment.childFragmentManager, "voicemail_chooser")
    }

    class VoiceTypeCallback(private val fragment: SendVoiceMailFragment) : Function1<String, Unit> {
        override fun invoke(messageType: String) {
            FirebaseLog.requestPermission(
                fragment,
                if (messageType == "TYPE_VM_VOICE") MessageType.Voice else MessageType.Video
            )
        }
    }
}
