package app.callerid.jobs

import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails

class MarkSpamContinuation(private val details: CallerIDDetails,
                           private val info: ObretiaCallerInfo) {
    suspend fun run() {
        // A null result hides progress and shows a try-again toast, leaving both spam flags
        // unchanged.
        details.callerIdViewModel.callerIdRepository.markSpam(info.mobileNo)
                ?.also { result ->
                    details.hideProgress()
                    AppUtils.showToast(details.requireContext(), result.message)
                    // The two flags are set as opposites so info never carries both marks.
                    info.markedAsSpam = true
                    info.markedNotAsSpam = false
                    details.bindCallerInfo(info)
                    // update from this point
                    details.callerIdViewModel.lookupCallerInfo(info)
                } ?: details.run {
            hideProgress()
            AppUtils.showTryAgainToast(requireContext())
        }
    }
}
