package biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceFragmentCompat;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.OpenHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** J25: the drawer's settings open the call settings, whose items open Telecom's own screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallSettingsTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void settingsOpenCallSettingsAndTelecomScreens() throws Exception {
        Home home = OpenHome.open(R.id.navigation_mysettings, null).get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) OpenHome.current(home);
        assertTrue(String.valueOf(settings), settings instanceof MySettingsFragment);

        settings.findPreference("call_settings").performClick();
        OpenHome.idle();
        PreferenceFragmentCompat call = (PreferenceFragmentCompat) OpenHome.current(home);
        assertTrue(String.valueOf(call), call instanceof MyCallSettingsFragment);

        call.findPreference("systemCallSetting").performClick();
        assertEquals("android.telecom.action.SHOW_CALL_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        call.findPreference("callingAccounts").performClick();
        assertEquals("android.telecom.action.CHANGE_PHONE_ACCOUNTS", shadowOf(home).getNextStartedActivity().getAction());
        call.findPreference("quickResponses").performClick();
        Intent quick = shadowOf(home).getNextStartedActivity();
        assertEquals("android.telecom.action.SHOW_RESPOND_VIA_SMS_SETTINGS", quick.getAction());
    }
}
