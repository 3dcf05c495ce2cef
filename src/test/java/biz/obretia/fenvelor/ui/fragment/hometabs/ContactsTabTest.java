package biz.obretia.fenvelor.ui.fragment.hometabs;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts tab lists the phone's contacts, its search finds one by name, and an invite opens the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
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
    public void contactsListedSearchedAndInviteShared() throws Exception {
        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_contacts)
                .putExtra("openingFor", "INVITE_OTHERS")).get();

        // The invite goes out through the share sheet with the store link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + home.getPackageName()));

        waitFor("contacts listed", () -> shown(home) instanceof ContactsFragment
                && screenTexts(home).contains("Meera Iyer") && screenTexts(home).contains("Ravi Kumar"));

        Host.tap(shown(home).requireView().findViewById(R.id.searchToolbar));
        waitFor("search opened", () -> shown(home) instanceof SearchUsersFragment);
        ((EditText) shown(home).requireView().findViewById(R.id.searchText)).setText("Mee");
        waitFor("contact found", () -> screenTexts(home).contains("Meera Iyer"));
        assertFalse(screenTexts(home).contains("Ravi Kumar"));
    }
}
