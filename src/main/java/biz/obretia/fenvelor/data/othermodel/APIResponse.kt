/*
 * Holds a mutable status flag and message from an API response.
 */
package biz.obretia.fenvelor.data.othermodel

data class APIResponse(
    var status: Boolean,
    var message: String)
