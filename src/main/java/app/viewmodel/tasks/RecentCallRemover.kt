/*
 * Deletes a recent call. Its own id and any neighbour ids are removed from the call logs on IO,
 * and then only its own id is deleted from callLogStore.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.removeFromCallLogs

class RecentCallRemover(private val call: RecentCall, private val viewModel: HomeViewModel) {

    suspend fun remove() {

        val ids = ArrayList<Int>()
        ids.add(call.id)
        // For id 5 with neighbours [6, 7] the list is [5, 6, 7]; null neighbours add nothing.
        call.neighbourIDs?.let { ids.addAll(it) }

        withContext(Dispatchers.IO) {
            viewModel.contactCallRepository.removeFromCallLogs(ids)
        }

        viewModel.recentCallRepository.callLogStore.deleteRecentCall(call.id)
    }
}
