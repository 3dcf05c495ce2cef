/*
 * A debug task that resets the last-searched marker in the caller-info store and confirms with a
 * toast.
 */
package app.debug.hilt

import app.prefs.AppUtils
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage

class ClearCallerIdCacheTask(private val page: DebugPage) {

    suspend fun run() {
        page.debugHelper.callerInfoStore.resetLastSearched()
        AppUtils.showToast(page.requireContext(), "Cleared")
    }
}
