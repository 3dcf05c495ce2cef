/*
 * Four mutable String properties, each defaulted, so a no-argument constructor exists.
 */
package biz.obretia.fenvelor.data.request

data class DeleteUserCtuneRequest (
    var ctune_id : String = "",
    var user_id : String = "",
    var phone : String = "" ,
    var device_id : String = ""
)
