/*
 * Payload pairing two Blockcontacts values, blockcontacts and unblockcontacts, with user id,
 * status and two date fields kept as unparsed strings.
 */
package biz.obretia.fenvelor.data.response.blockresult

import biz.obretia.fenvelor.data.response.sync.Blockcontacts

data class Data(
    val blockcontacts: Blockcontacts,
    val unblockcontacts: Blockcontacts,
    val created_date: String,
    val status: String,
    val updated_date: String,
    val user_id: String
)
