/*
 * Holds one user's profile record and derives display values from it: the full name from first and
 * last name, the avatar as a media path through AppUtils, and a privacy flag from an integer
 * field.
 */
package biz.obretia.fenvelor.data.response

import app.prefs.AppUtils

data class UserData(

    val created_date: String,
    val id: String,
    val is_approve: String,
    var is_new_user: Boolean = false,
    var register_coins: Int = 0,
    val phone: String,
    val status: String,
    val sync_date: String,
    val mac: String,
    var avatar: String,
    val sim_vericode: String,
    val first_name: String,
    val updated_date: String,
    var username: String?,
    var email: String?,
    var bio: String?,
    val last_name: String,
    val viewX: Int,
    val private_account: Int = 0,
    val viewY: Int,
    val sim_no: String
) {

    fun getFullName(): String {
        return "$first_name $last_name"
    }

    fun getMyProfilePicture(): String {
        return AppUtils.resolveMediaPath(avatar)
    }

    /**
     * Only 1 counts as private; the default 0 or any other value reads as not private.
     */
    val isPrivateAccount: Boolean
        get() = private_account == 1

}
