package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.config.OutsideHosts;
import biz.obretia.smsverification.api.response.otp.OTPResponse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import q5.SmsApi;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The OTP text goes out through SmsApi, built as ApplicationComponent builds it, to the replacement server. */
public class SmsOtpTest {
    private ReplacementServer server;
    private SmsApi smsApi;

    @Before
    public void setUp() throws Exception {
        server = new ReplacementServer(0).start();
        OutsideHosts.smsBaseUrl = server.smsBaseUrl();
        smsApi = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(OutsideHosts.smsBaseUrl)
                .client(new OkHttpClient())
                .build()
                .create(SmsApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Response<OTPResponse> send(String apiKey, String phone, String message) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> smsApi.sendSms(apiKey, phone, "OBRETA", message, "sms", cont));
    }

    @Test
    public void otpIsSentAndKeptForTheNumber() throws Exception {
        String phone = "+919812345678";
        Response<OTPResponse> first = send("key", phone, "<#> Your verification code is 482913\nhash");
        assertTrue(first.isSuccessful());
        assertEquals("OK", first.body().getStatus());
        assertEquals(phone, first.body().getData().get(0).getMobile());
        assertEquals("482913", server.otpFor(phone));

        // A resend replaces the kept code; a request without api_key is refused and keeps it.
        Response<OTPResponse> second = send("key", phone, "<#> Your verification code is 100200\nhash");
        assertNotEquals(first.body().getData().get(0).getId(), second.body().getData().get(0).getId());
        assertEquals("100200", server.otpFor(phone));
        assertEquals(2, server.smsSentTo(phone).size());
        assertEquals(401, send("", phone, "code 555555").code());
        assertEquals("100200", server.otpFor(phone));
    }
}
