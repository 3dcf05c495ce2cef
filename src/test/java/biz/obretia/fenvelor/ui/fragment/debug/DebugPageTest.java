package biz.obretia.fenvelor.ui.fragment.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.prefs.AppHelper;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.OpenHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The debug page shows the device log the app wrote, and clears it. */
@RunWith(RobolectricTestRunner.class)
public class DebugPageTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void viewsAndClearsTheDeviceLog() throws Exception {
        AppHelper.INSTANCE.appendDeviceLog("Sync started");
        Home home = OpenHome.open(R.id.navigation_debug, null).get();
        DebugPage debug = (DebugPage) OpenHome.current(home);
        debug.requireView().findViewById(R.id.viewLog).performClick();
        OpenHome.idle();
        ViewLogs logs = (ViewLogs) OpenHome.current(home);
        String shown = ((TextView) logs.requireView().findViewById(R.id.log)).getText().toString();
        assertTrue(shown, shown.contains("Sync started"));

        home.getOnBackPressedDispatcher().onBackPressed();
        OpenHome.idle();
        debug = (DebugPage) OpenHome.current(home);
        debug.requireView().findViewById(R.id.clearLog).performClick();
        assertEquals("Log file cleared", ShadowToast.getTextOfLatestToast());
        debug.requireView().findViewById(R.id.viewLog).performClick();
        OpenHome.idle();
        assertEquals("No logs found!", ShadowToast.getTextOfLatestToast());
        assertTrue(OpenHome.current(home) instanceof DebugPage);
    }
}
