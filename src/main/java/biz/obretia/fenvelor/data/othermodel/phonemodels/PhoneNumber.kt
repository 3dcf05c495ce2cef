/*
 * Holds a phone number string with an integer type, defaulting to 1.
 */
package biz.obretia.fenvelor.data.othermodel.phonemodels

data class PhoneNumber(
    val number: String = "",
    val type: Int = 1,
)
