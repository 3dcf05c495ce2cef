/*
 * Wraps a blocked contact's phone, name and avatar, with an optional Contact. Name and picture are
 * read from the server fields or the linked Contact, in a fixed order of preference.
 */
package biz.obretia.fenvelor.data.response.sync

import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.Contact

data class Blockcontacts(var contact: Contact? = null, val phone: String, val contact_name: String, val avatar: String?) {

    fun getName(): String {
        return contact?.display_name?.let {
            return it
        } ?: kotlin.run {
            return contact_name
        }
    }

    /**
     * The server avatar wins and goes through AppUtils.resolveMediaPath; if it is null, the
     * Contact's photo_uri is used; if both are missing, the result is "".
     */
    fun getPicture(): String {
        return avatar?.let {
            return AppUtils.resolveMediaPath(it)
        } ?: kotlin.run {
            return contact?.photo_uri?.let {
                return it
            } ?: kotlin.run {
                return ""
            }
        }
    }
}
