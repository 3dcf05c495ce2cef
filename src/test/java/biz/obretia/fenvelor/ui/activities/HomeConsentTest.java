package biz.obretia.fenvelor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import host.OpenHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: Home's start asks the consent service for the user's consent state. The consent service
 * here answers "not required" with no form, so no form is loaded or shown and Home goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeConsentTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void startAsksForConsentAndShowsNoFormWhenNoneIsRequired() throws Exception {
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(org.robolectric.RuntimeEnvironment.getApplication());
        // The consent state is per process; an earlier test's Home may have asked already.
        java.lang.reflect.Field status = info.getClass().getDeclaredField("status");
        status.setAccessible(true);
        status.setInt(info, ConsentInformation.ConsentStatus.UNKNOWN);

        Home home = OpenHome.open(0, null).get();
        assertSame(info, home.consentInformation);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, home.consentInformation.getConsentStatus());
        assertNull(home.consentForm);
        assertEquals(R.id.navigation_obretia, home.getNavController().getCurrentDestination().getId());
    }
}
