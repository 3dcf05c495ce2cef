/*
 * Wraps one VoiceMessage with a result flag and message strings.
 */
package biz.obretia.fenvelor.data.response

import biz.obretia.fenvelor.data.response.sync.VoiceMessage

data class VoicemessageResponse(
    val data: VoiceMessage,
    val debug_message: String,
    val message: String,
    val result: Boolean
)
