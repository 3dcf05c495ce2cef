/*
 * Row model with an optional type string, title and icon integer.
 */
package biz.obretia.fenvelor.data.othermodel

data class ExtraCell(
    var type: String? = null,
    var title: String? = null,
    var icon: Int? = null
)
