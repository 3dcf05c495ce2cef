/*
 * Reports a number as spam through the caller-id repository and reflects the outcome on the
 * voicemail screen. A returned ResNoData has its message toasted and the close button clicked;
 * null gives a try-again toast. Loading is hidden either way.
 */
package app.ui.fragments

import fragments.SendVoiceMailFragment
import app.prefs.AppUtils
import biz.obretia.fenvelor.data.response.ResNoData

class MarkSpamAction(private val fragment: SendVoiceMailFragment, private val number: String) {

    @Suppress("LABEL_NAME_CLASH")
    suspend fun execute() {
        val result = fragment.callerIdViewModel.callerIdRepository.markAsSpam(number) as ResNoData?

        result?.let {
            fragment.hideLoading()

            AppUtils.showToast(
                fragment.requireContext(),
                it.message
            )

            // Closing goes through the close button's own click handler rather than any direct
            // dismissal.
            fragment.binding.close.callOnClick()
        } ?: run {
            fragment.hideLoading()

            AppUtils.showTryAgainToast(
                fragment.requireContext(),
            )
        }
    }
}
