/*
 * Holds a registration response: result flag, messages and user data, plus a token and new-user
 * coin fields that default to empty or zero when absent.
 */
package biz.obretia.fenvelor.data.response.register

import biz.obretia.fenvelor.data.response.UserData

data class RegisterResult(
    var is_new_user: Boolean = false,
    var register_coins: Int = 0,
    val token: String = "",
    val debug_message: String,
    val message: String,
    val result: Boolean,
    val data: UserData
)
