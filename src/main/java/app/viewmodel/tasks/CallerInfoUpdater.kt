/*
 * Saves one caller-info record through the view model's caller-id repository; run must be called
 * from a coroutine.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel

class CallerInfoUpdater(private val model: CallerIdViewModel, private val item: ObretiaCallerInfo) {
    suspend fun run() {
        model.callerIdRepository.saveCallerInfo(item)
    }
}
