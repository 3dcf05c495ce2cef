/*
 * Emits the contacts with details that match the query. An empty query emits an empty list and
 * does not call the repository.
 */
package app.viewmodel.tasks

import androidx.lifecycle.LiveDataScope
import biz.obretia.fenvelor.viewmodel.HomeViewModel

class SearchedContactsFlow(
    private val collector: LiveDataScope<List<Any>>,
    private val query: String,
    private val viewModel: HomeViewModel
) {

    suspend fun collect() {

        val contacts = if (query.isEmpty()) {
            emptyList()
        } else {
            viewModel.contactCallRepository.fetchContactsWithDetails(query)
        }

        collector.emit(contacts)
    }
}
