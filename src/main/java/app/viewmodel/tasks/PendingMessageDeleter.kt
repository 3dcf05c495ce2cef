/*
 * Deletes the pending voice message with the given id through the repository's sender.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.viewmodel.HomeViewModel

class PendingMessageDeleter(private val model: HomeViewModel, private val deleteId : Int) {
    suspend fun run() {
        model.voiceMessageRepository.sender.deleteById(deleteId)
    }
}
