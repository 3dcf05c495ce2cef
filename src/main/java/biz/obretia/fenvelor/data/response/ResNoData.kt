/*
 * Holds a reply's result flag and messages when no payload comes with it.
 */
package biz.obretia.fenvelor.data.response

data class ResNoData (
    val debug_message: String,
    var message: String,
    var result: Boolean
)
