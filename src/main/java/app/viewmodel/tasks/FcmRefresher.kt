/*
 * Suspends until the view model's FCM repository finishes updateFcmToken.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.viewmodel.HomeViewModel

class FcmRefresher(private val viewModel: HomeViewModel) {

    suspend fun refresh() {
        viewModel.fcmRepository.updateFcmToken()
    }
}
