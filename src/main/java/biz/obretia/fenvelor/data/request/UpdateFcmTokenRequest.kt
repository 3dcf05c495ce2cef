/*
 * Three mutable String properties, all defaulted, with generated equals, copy and toString.
 */
package biz.obretia.fenvelor.data.request

data class UpdateFcmTokenRequest (
    var fcm_id : String = "" ,
    var phone : String = "",
    var device_id : String = ""
)
