package biz.obretia.fenvelor.ui.fragment.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.datastore.preferences.core.Preferences;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import com.google.gson.Gson;
import host.OpenHome;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Voicemail settings. A free user sees voicemail on (the default) and is offered ad-free when
 * changing it, which stays unchanged; an ad-free user turns it off, which is stored and shown off
 * when the settings open again.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicemailSettingsTest {
    private ReplacementServer server;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
        dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void premium(boolean bought) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dataManager.writeBoolean(DataManager.Companion.getIS_PREMIUM(), bought, c));
    }

    private Boolean storedVoicemailEnabled() {
        try {
            Preferences prefs = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> FlowKt.first(dataManager.getDataStore().getData(), c));
            return prefs.get(DataManager.Companion.getVOICEMAIL_ENABLED());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the voicemail settings and waits for the switch to show {@code expectOn}. */
    private static Home openSettings(boolean expectOn) throws Exception {
        Home home = OpenHome.open(R.id.navigation_voicemail_settings, null).get();
        OpenHome.await(() -> OpenHome.current(home) instanceof VoicemailSettingsFragment);
        OpenHome.await(() -> toggle(home).isChecked() == expectOn);
        assertEquals(expectOn, toggle(home).isChecked());
        return home;
    }

    private static CompoundButton toggle(Home home) {
        return OpenHome.current(home).requireView().findViewById(R.id.switchVoicemail);
    }

    private static boolean isOffer(Home home, android.app.Dialog dialog) {
        return OpenHome.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.you_need_subs_voicemail));
    }

    /** The subscription offers on screen. */
    private static long offers(Home home) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && isOffer(home, d)).count();
    }

    @Test
    public void freeUserIsOfferedAdFreeAndAdFreeUserTurnsVoicemailOff() throws Exception {
        // Voicemail is on while unset: a free user opening the settings sees it on, with no offer.
        Home free = openSettings(true);
        assertEquals(0, offers(free));
        assertNull(storedVoicemailEnabled());

        // Changing it needs ad-free: the switch goes back and the ad-free screen is offered.
        host.Host.tap(toggle(free));
        OpenHome.await(() -> offers(free) > 0);
        OpenHome.idle();
        assertEquals(1, offers(free));
        assertTrue("switch flipped back", toggle(free).isChecked());
        assertNull(storedVoicemailEnabled());
        AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && isOffer(free, d)).findFirst().get();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OpenHome.await(() -> OpenHome.current(free) instanceof BuyAdfree);
        assertTrue(OpenHome.current(free) instanceof BuyAdfree);
        assertFalse(offer.isShowing());

        // With ad-free bought, turning it off is stored and shown off when the settings open again.
        premium(true);
        host.Host.tap(toggle(openSettings(true)));
        OpenHome.await(() -> Boolean.FALSE.equals(storedVoicemailEnabled()));
        assertEquals(Boolean.FALSE, storedVoicemailEnabled());
        openSettings(false);
        assertEquals("opening the settings changes nothing", Boolean.FALSE, storedVoicemailEnabled());
    }
}
