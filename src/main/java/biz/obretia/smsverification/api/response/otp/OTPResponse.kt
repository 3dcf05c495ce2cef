/*
 * An OTP response holding a status, a message and Data entries.
 */
package biz.obretia.smsverification.api.response.otp

data class OTPResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)
