package backend

import app.config.OutsideHosts
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import q5.SmsApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The OTP text goes out through SmsApi, built as ApplicationComponent builds it, to the replacement server. */
class SmsOtpTest {
    private lateinit var server: ReplacementServer
    private lateinit var smsApi: SmsApi

    @Before
    fun setUp() {
        server = ReplacementServer(0).start()
        OutsideHosts.smsBaseUrl = server.smsBaseUrl()
        smsApi = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(OutsideHosts.smsBaseUrl)
            .client(OkHttpClient())
            .build()
            .create(SmsApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun otpIsSentAndKeptForTheNumber() = runBlocking {
        val phone = "+919812345678"
        val first = smsApi.sendSms("key", phone, "OBRETA", "<#> Your verification code is 482913\nhash")
        assertTrue(first.isSuccessful)
        assertEquals("OK", first.body()!!.status)
        assertEquals(phone, first.body()!!.data.single().mobile)
        assertEquals("482913", server.otpFor(phone))

        // A resend replaces the kept code; a missing api_key is refused.
        val second = smsApi.sendSms("key", phone, "OBRETA", "<#> Your verification code is 100200\nhash")
        assertNotEquals(first.body()!!.data.single().id, second.body()!!.data.single().id)
        assertEquals("100200", server.otpFor(phone))
        assertEquals(2, server.smsSentTo(phone).size)
        assertEquals(401, smsApi.sendSms("", phone, "OBRETA", "code 555555").code())
        assertEquals("100200", server.otpFor(phone))
    }
}
