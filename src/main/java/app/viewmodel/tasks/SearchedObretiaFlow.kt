/*
 * Each collect emits a single empty list into the given scope.
 */
package app.viewmodel.tasks

import androidx.lifecycle.LiveDataScope

class SearchedObretiaFlow(private val collector: LiveDataScope<List<Any>>) {

    suspend fun collect() {
        collector.emit(emptyList<Any>())
    }
}
