/*
 * Models a contact holding several phone number strings, with helpers for matching search text,
 * taking the first number and picking an index character.
 */
package biz.obretia.fenvelor.data.othermodel.phonemodels

import android.telephony.PhoneNumberUtils

data class SimpleContact(
    val rawId: Int = -1,
    var contactId: Int = -1,
    var name: String = "",
    var photoUri: String = "",
    var phoneNumbers: ArrayList<String> = ArrayList(),
    val type: Int = 0,
    var companyName: String? = null,
    var lookupkey: String? = null
) {
    fun doesContainPhoneNumber(text: String): Boolean {
        // Empty text is rejected up front, because every string contains the empty string and
        // would otherwise match.
        return if (text.isNotEmpty()) {
            val normalizedText = text.normalizePhoneNumber()
            phoneNumbers.any {
                // Matches if the normalized numbers compare equal, the raw number contains the raw
                // or normalized text, or the normalized number contains the normalized text.
                PhoneNumberUtils.compare(
                    it.normalizePhoneNumber(),
                    normalizedText
                ) || it.contains(text) || it.normalizePhoneNumber()
                    .contains(normalizedText) || it.contains(normalizedText)
            }
        } else {
            false
        }
    }

    /**
     * An empty name throws on index 0, so "#" is returned instead.
     */
    fun getFirstCharacter() = try {
        name[0].toString()
    } catch (e: Exception) {
        "#"
    }

    fun getSingleNumber() = if (phoneNumbers.isNotEmpty()) phoneNumbers[0] else ""

    fun String.normalizePhoneNumber(): String = PhoneNumberUtils.normalizeNumber(this)
}
