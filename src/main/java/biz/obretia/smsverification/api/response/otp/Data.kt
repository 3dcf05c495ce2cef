/*
 * One entry of an OTP response's data list, with a mobile number and status.
 */
package biz.obretia.smsverification.api.response.otp

data class Data(
    val customid: String,
    val customid1: String,
    val customid2: String,
    val id: String,
    val mobile: String,
    val status: String
)
