/*
 * Has the same fields as PlayedDataResponse, a Userctunes payload plus a result flag and two
 * messages.
 */
package biz.obretia.fenvelor.data.response

import biz.obretia.fenvelor.data.response.sync.Userctunes

data class UserCtuneResponse (
    val debug_message: String,
    val message: String,
    val result: Boolean,
    val data: Userctunes
)
