/*
 * Four mutable Strings; tempId defaults to the current epoch milliseconds, computed at each
 * construction.
 */
package biz.obretia.fenvelor.data.request

data class UserCtuneRequest (
    var phone : String = "" ,
    var ctuneType :String = "",
    var tempId : String = System.currentTimeMillis().toString(),
    var filePath : String = "",
)
