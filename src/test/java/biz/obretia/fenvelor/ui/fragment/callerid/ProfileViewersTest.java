package biz.obretia.fenvelor.ui.fragment.callerid;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;

import android.content.Intent;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's caller-ID lookup of my number lists them on "who viewed my profile". */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewersTest {
    private ReplacementServer server;

    @Before
    public void phone() throws Exception {
        server = startBackend();
        signIn(server, "+919812345678", "Asha", "Rao");
        grant(true);
        installProviders();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aLookupOfMyNumberListsTheViewer() throws Exception {
        JsonObject ravi = register(server, "+919123456780", "Ravi", "Kumar");
        callAs(server, ravi.get("token").getAsString(), "caller-info?phone=%2B919812345678");

        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_profile_viewed)).get();
        waitFor("viewer listed", () -> shown(home) instanceof ProfileViewed && screenTexts(home).contains("Ravi Kumar"));
    }
}
