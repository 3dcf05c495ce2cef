/*
 * Asks the repository to prefetch caller info for a batch of recent calls. Any exception is
 * printed and dropped, so run returns normally even on failure.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel

class MultipleCallerInfoFetcher(private val model: CallerIdViewModel, private val items: List<ObretiaRecentCall>) {
    suspend fun run() {
        try {
            model.callerIdRepository.prefetchCallerInfo(items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
