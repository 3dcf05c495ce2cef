/*
 * Mutable call record defaulting to id 0, empty strings, one call, and not yet sent.
 */
package biz.obretia.fenvelor.data.othermodel

data class CallDetail(
    var id: Int = 0,
    var contact_name: String = "",
    var phone: String = "",
    var call_count: Int = 1,
    var sent_to_server: Boolean = false
)
