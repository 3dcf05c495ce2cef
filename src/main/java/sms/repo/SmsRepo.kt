package sms.repo

import app.otp.hilt.AppSignatureHelper
import biz.obretia.smsverification.api.response.otp.OTPResponse
import q5.SmsApi

/**
 * Sends the OTP text through Kaleyra. The message ends with the app's signature hash so the SMS
 * Retriever can hand it to the app without the READ_SMS permission.
 */
class SmsRepo(private val smsApi: SmsApi, private val appSignatureHelper: AppSignatureHelper) {

    suspend fun sendOtp(phone: String, otp: String): OTPResponse? {
        return try {
            val hash = appSignatureHelper.getAppSignatures().firstOrNull().orEmpty()
            val response = smsApi.sendSms(API_KEY, phone, SENDER, "<#> $otp is your verification code\n$hash")
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val API_KEY = "YOUR_KALEYRA_API_KEY"
        const val SENDER = "OBRETA"
    }
}
