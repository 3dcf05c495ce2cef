/*
 * Sets the view model's loading flag to false; callers run it on the main thread.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.viewmodel.HomeViewModel

class DialerSearchLoadingReset(private val viewModel: HomeViewModel) {
    operator fun invoke() {
        viewModel.loadingState.value = false
    }
}
