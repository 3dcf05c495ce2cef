/*
 * Clears the view model's loading flag; setting a LiveData value needs the main thread.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.viewmodel.HomeViewModel

class DialerSearchLoadingFinish(private val viewModel: HomeViewModel) {
    operator fun invoke() {
        viewModel.loadingState.value = false
    }
}
