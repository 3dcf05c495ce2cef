package biz.obretia.fenvelor.ui.activities.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.smsverification.OtpVerification;
import biz.obretia.smsverification.OtpVerificationKalerya;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import host.Host;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A new user types a number on the phone-entry screen (opened as GetStarted opens it), gets
 * the OTP, types it, is registered on the replacement server and lands on Home with the user stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ReplacementServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startBackend();
        Host.launch();
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types names and number and presses continue; returns the OTP screen asked for. */
    private ShadowActivity.IntentForResult enter(String number) {
        main.binding.firstName.setText("Asha");
        main.binding.lastName.setText("Rao");
        main.binding.phoneNumber.setText(number);
        Host.tap(main.binding.continueBtn);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return ask;
    }

    /** Hands the OTP screen's answer back to the phone-entry screen and waits for Home. */
    private UserData finishOnHome(ShadowActivity.IntentForResult ask, Activity otp) throws Exception {
        assertTrue("OTP screen still open", otp.isFinishing());
        shadowOf(main).receiveResult(ask.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        final Intent[] next = new Intent[1];
        assertTrue("Home was not opened", Host.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Home.class.getName(), next[0].getComponent().getClassName());
        DataManager store = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        String token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(store.getApiTokenFlow(), cont));
        assertFalse("no API token stored", token.isEmpty());
        return (UserData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(store.getUserDataFlow(), cont));
    }

    @Test
    public void firebaseOtpRegistersAndOpensHome() throws Exception {
        ShadowActivity.IntentForResult ask = enter("+1 650 253 0000");
        assertNotNull("no OTP screen", ask);
        assertEquals(OtpVerification.class.getName(), ask.intent.getComponent().getClassName());

        OtpVerification otp = Robolectric.buildActivity(OtpVerification.class, ask.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, otp.viewBinding.otpLayout.getVisibility());
        assertFalse("Send code shown during the code entry", otp.viewBinding.verify.isShown());
        String code = PhoneAuthProvider.issuedCodeForTest("+16502530000");
        assertNotNull("no code sent", code);
        otp.viewBinding.otpView.setText(code);
        shadowOf(Looper.getMainLooper()).idle();

        UserData user = finishOnHome(ask, otp);
        assertNotNull("user not stored", user);
        assertEquals("+16502530000", user.getPhone());
        assertEquals("Asha", user.getFirst_name());
    }

    @Test
    public void smsProviderOtpRegistersAndOpensHome() throws Exception {
        // An installed app is signed; the SMS ends with the hash of the signing certificate.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] {new Signature("3082016b30820114a0030201")};
        ShadowActivity.IntentForResult ask = enter("+91 98123 45678");
        assertNotNull("no OTP screen", ask);
        assertEquals(OtpVerificationKalerya.class.getName(), ask.intent.getComponent().getClassName());

        List<Throwable> crashes = Host.recordCrashes();
        OtpVerificationKalerya otp = Robolectric.buildActivity(OtpVerificationKalerya.class, ask.intent).setup().get();
        final String[] code = new String[1];
        assertTrue("no SMS sent", Host.waitFor(() -> (code[0] = server.otpFor("+919812345678")) != null
                && otp.binding.otpLayout.getVisibility() == View.VISIBLE));
        assertEquals("starting the SMS Retriever threw", List.of(), crashes);
        otp.binding.otpView.setText(code[0]);
        shadowOf(Looper.getMainLooper()).idle();

        UserData user = finishOnHome(ask, otp);
        assertNotNull("user not stored", user);
        assertEquals("+919812345678", user.getPhone());
    }

    @Test
    public void emptyNumberIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // a user another test stored opens Home
        assertNull("an empty number asked for an OTP", enter("  "));
        assertEquals(main.getString(R.string.invalid_phone), String.valueOf(main.binding.phoneLayout.getError()));
    }

    @Test
    public void wrongFirebaseCodeIsRefused() throws Exception {
        ShadowActivity.IntentForResult ask = enter("+1 650 253 0000");
        OtpVerification otp = Robolectric.buildActivity(OtpVerification.class, ask.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String code = PhoneAuthProvider.issuedCodeForTest("+16502530000");
        otp.viewBinding.otpView.setText(code.equals("000000") ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a wrong code was accepted", otp.isFinishing());
        assertEquals(otp.getString(R.string.invalid_code), otp.viewBinding.topMessage.getText().toString());
    }
}
