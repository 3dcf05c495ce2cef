/*
 * Queues one pending voice message for sending through the view model's voice message repository.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.othermodel.PendingVMessage
import biz.obretia.fenvelor.viewmodel.HomeViewModel

class VoiceMessageAdder(private val model: HomeViewModel, private val item: PendingVMessage) {
    suspend fun run() {
        model.voiceMessageRepository.addForSending(item)
    }
}
