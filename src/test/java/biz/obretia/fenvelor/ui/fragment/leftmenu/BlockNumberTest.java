package biz.obretia.fenvelor.ui.fragment.leftmenu;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Blocking a number from a recent call's menu puts it in the system's blocked numbers, the
 * blocked list shows it, and unblocking it there takes it out of both.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockNumberTest {
    private ReplacementServer server;

    @Before
    public void phone() throws Exception {
        server = startBackend();
        signIn(server, "+919812345678", "Asha", "Rao");
        grant(true);
        installProviders();
        addCall("9123456780", "Ravi Kumar", System.currentTimeMillis() - 60_000, 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void blockFromRecentsThenUnblockFromTheBlockedList() throws Exception {
        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_recent)).get();
        waitFor("recents listed", () -> screenTexts(home).contains("Ravi Kumar"));
        RecyclerView recents = home.findViewById(R.id.recentList);
        recents.getChildAt(0).findViewById(R.id.container).performLongClick();
        choosePopupItem(home.getString(R.string.menu_block));
        confirmDialog();
        waitFor("number blocked", () -> column("blocked", "original_number").size() == 1);
        assertTrue(column("blocked", "original_number").get(0).endsWith("9123456780"));

        home.getNavController().navigate(R.id.navigation_blocked);
        waitFor("blocked list shows it", () -> shown(home) instanceof BlockedFragment
                && ((BlockedFragment) shown(home)).getRecyclerView().getChildCount() == 1);
        host.Host.tap(((BlockedFragment) shown(home)).getRecyclerView().getChildAt(0).findViewById(R.id.unblock));
        confirmDialog();
        waitFor("number unblocked", () -> column("blocked", "original_number").isEmpty()
                && ((BlockedFragment) shown(home)).adapter.getItemCount() == 0);
        assertEquals(0, column("blocked", "original_number").size());
    }

}
