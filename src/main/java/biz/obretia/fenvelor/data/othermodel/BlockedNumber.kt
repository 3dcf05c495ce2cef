/*
 * Immutable blocked number in raw, normalized and comparison forms.
 */
package biz.obretia.fenvelor.data.othermodel

data class BlockedNumber(
    val id: Long,
    val number: String,
    val normalizedNumber: String,
    val numberToCompare: String
)
