/*
 * Sets last_searched_at on the given record to the current time in milliseconds, changing that
 * same object, then saves it through the repository.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel

class LastSearchedUpdater(private val model: CallerIdViewModel, private val item: ObretiaCallerInfo) {
    suspend fun run() {
        model.callerIdRepository.saveCallerInfo(item.apply { last_searched_at = System.currentTimeMillis() })
    }
}
