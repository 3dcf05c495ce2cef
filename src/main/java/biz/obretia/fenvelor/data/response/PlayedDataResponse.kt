/*
 * Holds a server reply that carries a Userctunes payload, a result flag and two messages.
 */
package biz.obretia.fenvelor.data.response

import biz.obretia.fenvelor.data.response.sync.Userctunes

data class PlayedDataResponse(
    val data: Userctunes,
    val debug_message: String,
    val message: String,
    val result: Boolean
)
