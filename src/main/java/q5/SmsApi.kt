package q5

import biz.obretia.smsverification.api.response.otp.OTPResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Kaleyra SMS alerts (v4), relative to https://api-alerts.kaleyra.com/v4/. Sends one text message.
 */
interface SmsApi {
    @GET(".")
    suspend fun sendSms(
        @Query("api_key") apiKey: String,
        @Query("to") to: String,
        @Query("sender") sender: String,
        @Query("message") message: String,
        @Query("method") method: String = "sms"
    ): Response<OTPResponse>
}
