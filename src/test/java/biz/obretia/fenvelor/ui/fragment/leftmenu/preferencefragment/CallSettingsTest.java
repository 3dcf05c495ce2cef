package biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import androidx.preference.PreferenceFragmentCompat;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import host.OpenHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** Each settings item opens what it names (the call settings' items open the system's own screens); the chosen default SIM places the dialer's calls; video quality is stored. */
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
        settings.findPreference("obretia_blocked").performClick();
        OpenHome.idle();
        assertTrue(OpenHome.current(home) instanceof ObretiaBlockedContactsFragment);
        home.getNavController().popBackStack();
        OpenHome.idle();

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
        call.findPreference("sound_vibration").performClick();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        call.findPreference("accessibility").performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        call.findPreference("blockedContacts").performClick();
        OpenHome.idle();
        assertTrue(String.valueOf(OpenHome.current(home)), OpenHome.current(home) instanceof BlockedFragment);
    }

    @Test
    public void withTwoSimsTheChosenOneBecomesTheDefault() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        biz.obretia.fenvelor.ui.activities.DevicePhone.grant(true);
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        ComponentName sims = new ComponentName("com.android.phone", "TelephonyConnectionService");
        for (String id : new String[] {"1", "2"}) {
            telecom.registerPhoneAccount(PhoneAccount.builder(new PhoneAccountHandle(sims, id), "SIM " + id)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        }
        Home home = OpenHome.open(R.id.navigation_call_settings, null).get();
        PreferenceFragmentCompat call = (PreferenceFragmentCompat) OpenHome.current(home);
        call.findPreference("default_sim").performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        OpenHome.idle();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("default_sim_id", null));
        assertEquals("SIM 2", call.findPreference("default_sim").getSummary().toString());

        // A call from the dialer goes out on the chosen SIM's account.
        home.getNavController().navigate(R.id.navigation_dialer);
        OpenHome.idle();
        View dialer = OpenHome.current(home).requireView();
        for (int key : new int[] {R.id.dialpad_9, R.id.dialpad_8, R.id.dialpad_7}) dialer.findViewById(key).performClick();
        dialer.findViewById(R.id.callButton).performClick();
        assertEquals(new PhoneAccountHandle(sims, "2"), shadowOf(telecom).getLastOutgoingCall().extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void chosenVideoQualityIsStoredWhereTheTrimmerReadsIt() throws Exception {
        Home home = OpenHome.open(R.id.navigation_mysettings, null).get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) OpenHome.current(home);
        String key = home.getString(R.string.obretia_video_quality);
        settings.findPreference(key).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 3, 3);
        OpenHome.await(() -> "3".equals(PreferenceManager.getDefaultSharedPreferences(home).getString(key, null)));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(home).getString(key, null));
        assertEquals(home.getResources().getStringArray(R.array.pref_video_quality_labels)[3],
                settings.findPreference(key).getSummary().toString());
    }
}
