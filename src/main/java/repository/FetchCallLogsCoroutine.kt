/*
 * Lets callers fetch the recent-calls list from the repository, with the data source's work moved
 * to the IO dispatcher.
 */
package repository

import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContactCallRepository.fetchCallLogs(query: String): java.util.ArrayList<RecentCall> {
    return withContext(Dispatchers.IO) {
        dataSource.getCallLogs(query)
    }
}
