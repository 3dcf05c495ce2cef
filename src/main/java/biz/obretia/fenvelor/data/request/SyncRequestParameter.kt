/*
 * Mutable data class holding one Long and three Strings, each defaulted.
 */
package biz.obretia.fenvelor.data.request

data class SyncRequestParameter(
    var datetime: Long = 0L ,
    var user_id : String = "-1",
    var contact_number : String= "" ,
    var device_id : String= ""
)
