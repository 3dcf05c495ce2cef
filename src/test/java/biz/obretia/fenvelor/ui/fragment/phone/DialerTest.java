package biz.obretia.fenvelor.ui.fragment.phone;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.view.View;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.Collections;

/** A DIAL intent opens the dialer; typed digits find a contact (T9 search) and the call key places the call. */
@RunWith(RobolectricTestRunner.class)
public class DialerTest {
    private ReplacementServer server;

    @Before
    public void phone() throws Exception {
        server = startBackend();
        signIn(server, "+919812345678", "Asha", "Rao");
        grant(true);
        installProviders();
        addContact("Meera Iyer", "9876543210");
        addContact("Ravi Kumar", "9123456780");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void digitsFindTheContactAndTheCallKeyCallsTheTypedNumber() throws Exception {
        Home home = launchHome(new Intent(Intent.ACTION_DIAL)).get();
        waitFor("dialer shown", () -> shown(home) instanceof DialerFragment);
        View root = shown(home).requireView();
        ShadowTelecomManager telecom = shadowOf((TelecomManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELECOM_SERVICE));

        // The call key with no digits places nothing (the code's own answer to an empty number).
        Host.tap(root.findViewById(R.id.callButton));
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());

        for (int key : new int[] {R.id.dialpad_9, R.id.dialpad_8, R.id.dialpad_7, R.id.dialpad_6}) {
            Host.tap(root.findViewById(key));
        }
        waitFor("contact found by digits", () -> screenTexts(home).contains("Meera Iyer"));
        assertTrue(!screenTexts(home).contains("Ravi Kumar"));

        // With results listed, Back lowers the keypad and the keypad button brings it back.
        DialerFragment dialer = (DialerFragment) shown(home);
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!dialer.keypadVisible);
        waitFor("keypad hidden, its keys out of reach", () -> !root.findViewById(R.id.keypadLayout).isShown());
        Host.tap(root.findViewById(R.id.deleteButton));
        assertTrue(dialer.keypadVisible);
        waitFor("keypad button hidden while the keypad is up", () -> !root.findViewById(R.id.deleteButton).isShown());

        Host.tap(root.findViewById(R.id.callButton));
        assertEquals("tel:9876", telecom.getLastOutgoingCall().address.toString());
    }

    @Test
    public void aDialedInternationalNumberKeepsItsPlus() throws Exception {
        Home home = launchHome(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:+919876543210"))).get();
        waitFor("dialer shown", () -> shown(home) instanceof DialerFragment);
        assertEquals("+919876543210", ((TextView) shown(home).requireView().findViewById(R.id.digitsEditText)).getText().toString());
    }

    private static void type(View dialer, String keys) {
        for (char c : keys.toCharArray()) {
            int id = c == '*' ? R.id.dialpad_star : c == '#' ? R.id.dialpad_hash
                    : new int[] {R.id.dialpad_0, R.id.dialpad_1, R.id.dialpad_2, R.id.dialpad_3, R.id.dialpad_4,
                            R.id.dialpad_5, R.id.dialpad_6, R.id.dialpad_7, R.id.dialpad_8, R.id.dialpad_9}[c - '0'];
            Host.tap(dialer.findViewById(id));
        }
        idle();
    }

    @Test
    public void specialCodesOpenDeviceInfoAndReachTelephony() throws Exception {
        // The recents tab's dial pad button opens the dialer.
        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_recent)).get();
        waitFor("recents shown", () -> shown(home) != null && shown(home).getView() != null
                && shown(home).requireView().findViewById(R.id.showDialPad) != null);
        Host.tap(shown(home).requireView().findViewById(R.id.showDialPad));
        waitFor("dialer shown", () -> shown(home) instanceof DialerFragment);
        View root = shown(home).requireView();
        while (shadowOf(home).getNextStartedActivity() != null) { }

        type(root, "*#06#");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, started.getAction());
        assertEquals("code handled, digits cleared", "", ((TextView) root.findViewById(R.id.digitsEditText)).getText().toString());

        type(root, "*#*#4636#*#*");
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        assertEquals(Collections.singletonList("4636"), shadowOf(telephony).getSentDialerSpecialCodes());
        assertEquals("", ((TextView) root.findViewById(R.id.digitsEditText)).getText().toString());
    }
}
