/*
 * Pairs a telecom PhoneAccountHandle with an id, label and phone number.
 */
package biz.obretia.fenvelor.data.othermodel.phonemodels

import android.telecom.PhoneAccountHandle

data class SIMAccount(
    val id: Int, val handle: PhoneAccountHandle, val label: String, val phoneNumber: String
)
