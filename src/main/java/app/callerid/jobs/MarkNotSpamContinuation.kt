package app.callerid.jobs

import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails

class MarkNotSpamContinuation(private val details: CallerIDDetails,
                              private val info: ObretiaCallerInfo) {
    suspend fun run() {
        // A null result hides progress and shows a try-again toast, leaving both spam flags
        // unchanged.
        details.callerIdViewModel.callerIdRepository.markNotSpam(info.mobileNo)
                ?.also { result ->
                    details.hideProgress()
                    AppUtils.showToast(details.requireContext(),
                            result.message)
                    // Clears markedAsSpam alongside, so info never holds both marks at once.
                    info.markedNotAsSpam = true
                    info.markedAsSpam = false
                    details.bindCallerInfo(info)
                    // update from this point
                    details.callerIdViewModel.lookupCallerInfo(info)
                } ?: details.run {
            hideProgress()
            AppUtils.showTryAgainToast(requireContext())
        }
    }
}
