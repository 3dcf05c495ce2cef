/*
 * Seven mutable String properties, all defaulted; a companion factory fills three of them.
 */
package biz.obretia.fenvelor.data.request

data class UserDataRequest (
    var phone : String = "" ,
    var macaddress :String = "",
    var simno : String = "",
    var fname : String = "" ,
    var lname : String = "",
    var device_id : String = "" ,
    var invited_by : String = ""
) {
    companion object {
        /**
         * Leaves macaddress, simno, device_id and invited_by at their defaults; named arguments
         * bind each value regardless of parameter order.
         */
        fun create(fname : String , lname: String , phone : String) : UserDataRequest {
            return UserDataRequest(phone = phone , fname = fname , lname = lname)
        }
    }
}
