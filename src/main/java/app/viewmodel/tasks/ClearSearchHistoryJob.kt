/*
 * Resets the caller-info store's last-searched state through the view model's repository.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.viewmodel.CallerIdViewModel

class ClearSearchHistoryJob(private val model: CallerIdViewModel){
    suspend fun run() {
        model.callerIdRepository.callerInfoStore.resetLastSearched()
    }
}
