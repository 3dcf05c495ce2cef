/*
 * Loads the call logs for one phone number on the IO dispatcher and emits the result into the
 * given LiveData scope.
 */
package app.viewmodel.tasks

import androidx.lifecycle.LiveDataScope
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.fetchCallLogs

class CallLogsFetcher(
    private val collector: LiveDataScope<Any?>,
    private val viewModel: HomeViewModel,
    private val phoneNumber: String
) {

    suspend fun collect() {

        val logs = withContext(Dispatchers.IO) {
            viewModel.contactCallRepository.fetchCallLogs(phoneNumber)
        }

        // Runs on the caller's context again once the IO work has returned.
        collector.emit(logs)
    }
}
