package app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.preference.Preference;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import host.OpenHome;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The default My CTune behaviour chosen in Settings is sent to the server and kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class DefaultObretiaSettingFragmentTest {
    private ReplacementServer server;
    private String token;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        token = OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    private boolean serverSetting() {
        try {
            return OpenHome.post(server, token, "sync", "datetime=0").getAsJsonObject("data").get("obretia_default_setting").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void choosingTheCallerSideReachesTheServer() throws Exception {
        Home home = OpenHome.open(R.id.navigation_mysettings, null).get();
        MySettingsFragment settings = (MySettingsFragment) OpenHome.current(home);
        Preference item = settings.findPreference("default_obretia_settings");
        item.getOnPreferenceClickListener().onPreferenceClick(item);
        OpenHome.idle();
        DefaultObretiaSettingFragment sheet = (DefaultObretiaSettingFragment)
                settings.getChildFragmentManager().findFragmentByTag("pref_default_obretia_settings");
        sheet.getDefDisabledLayout().performClick();

        OpenHome.await(() -> !serverSetting());
        assertFalse(serverSetting());
        assertEquals("Caller", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(Phones.component().dataManager.get().getDefaultBehaviourFlow(), c)));
        // The sheet and new ctunes follow the stored choice.
        assertEquals(false, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(Phones.component().dataManager.get().getAnswerStyleFlow(), c)));
    }
}
