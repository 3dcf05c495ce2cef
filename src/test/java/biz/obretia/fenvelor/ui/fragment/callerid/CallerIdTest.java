package biz.obretia.fenvelor.ui.fragment.callerid;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import host.Host;
import repository.CallerIDRepo;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A typed number no contact holds is looked up on the server, the caller's name shows and a
 * second lookup is answered from the Room cache; the caller's profile marks the number as spam,
 * which the server keeps and the next lookup shows, and blocks then unblocks the number on the
 * device from its block / unblock rows. A number nobody registered is stored as not
 * found and the dialer offers only its own actions for it (call, create contact, ...), no caller row.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {
    private static final int[] KEYS = {R.id.dialpad_0, R.id.dialpad_1, R.id.dialpad_2, R.id.dialpad_3, R.id.dialpad_4,
            R.id.dialpad_5, R.id.dialpad_6, R.id.dialpad_7, R.id.dialpad_8, R.id.dialpad_9};
    private ReplacementServer server;

    @Before
    public void phone() throws Exception {
        server = startBackend();
        register(server, "+919876543210", "Meera", "Iyer");
        signIn(server, "+919812345678", "Asha", "Rao");
        grant(true);
        installProviders();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void dial(View dialer, String digits) {
        Host.onScreen(dialer.findViewById(R.id.digitsImage));
        dialer.findViewById(R.id.digitsImage).performLongClick();
        for (char c : digits.toCharArray()) Host.tap(dialer.findViewById(KEYS[c - '0']));
    }

    /** Opens the dialer, dials Meera's number and taps her caller row: her profile is shown. */
    private Home openMeerasProfile() throws Exception {
        Home home = launchHome(new Intent(Intent.ACTION_DIAL)).get();
        waitFor("dialer shown", () -> shown(home) instanceof DialerFragment);
        View dialer = shown(home).requireView();
        dial(dialer, "9876543210");
        waitFor("caller found", () -> screenTexts(home).contains("Meera Iyer"));
        // The results refresh once more after the caller shows: tap the row the list keeps.
        RecyclerView results = dialer.findViewById(R.id.recyclerList);
        View[] row = new View[1];
        int[] unchanged = new int[1];
        waitFor("caller row settled", () -> {
            unchanged[0] = results.getChildAt(0) == row[0] ? unchanged[0] + 1 : 0;
            row[0] = results.getChildAt(0);
            return unchanged[0] >= 3;
        });
        host.Host.tap(row[0]);
        waitFor("profile shown", () -> shown(home) instanceof CallerIDDetails && screenTexts(home).contains("Meera Iyer"));
        return home;
    }

    @Test
    public void lookupShowsTheCallerCachesAndMarksSpam() throws Exception {
        Home home = launchHome(new Intent(Intent.ACTION_DIAL)).get();
        waitFor("dialer shown", () -> shown(home) instanceof DialerFragment);
        View dialer = shown(home).requireView();

        dial(dialer, "9876543210");
        waitFor("caller found", () -> screenTexts(home).contains("Meera Iyer"));
        assertEquals(1, server.lookupsOf("9876543210"));

        dial(dialer, "");
        dial(dialer, "9876543210");
        waitFor("caller shown again", () -> screenTexts(home).contains("Meera Iyer"));
        assertEquals("second lookup from Room", 1, server.lookupsOf("9876543210"));

        RecyclerView results = dialer.findViewById(R.id.recyclerList);
        host.Host.tap(results.getChildAt(0));
        waitFor("profile shown", () -> shown(home) instanceof CallerIDDetails
                && screenTexts(home).contains("Meera Iyer") && shown(home).requireView().findViewById(R.id.spam).isShown());

        Host.tap(shown(home).requireView().findViewById(R.id.spam));
        waitFor("spam reported", () -> server.spamReportsOf("9876543210") == 1);
        waitFor("spam shown", () -> shown(home).requireView().findViewById(R.id.spamInfoCard).isShown());
    }

    /** The profile's block and unblock rows show their word, can be tapped, and block the number on the device. */
    @Test
    public void profileBlocksAndUnblocksTheNumber() throws Exception {
        Home home = openMeerasProfile();
        waitFor("block row shown", () -> shown(home).requireView().findViewById(R.id.block).isShown());
        View profile = shown(home).requireView();
        View block = profile.findViewById(R.id.block);
        View unblock = profile.findViewById(R.id.unblock);
        assertTrue("block row has a size", block.getHeight() > 0);
        assertTrue(texts(block).contains(home.getString(R.string.block_number)));

        Host.tap(block);
        confirmDialog();
        waitFor("blocked on the device", () -> column("blocked", "original_number").size() == 1);
        waitFor("unblock offered", () -> unblock.isShown() && !block.isShown() && unblock.getHeight() > 0);
        assertTrue(texts(unblock).contains(home.getString(R.string.unblock)));

        Host.tap(unblock);
        confirmDialog();
        waitFor("unblocked", () -> column("blocked", "original_number").isEmpty() && block.isShown() && !unblock.isShown());
    }

    private static ObretiaCallerInfo storedRow(CallerIDRepo repo, String formatted) {
        try {
            return (ObretiaCallerInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> repo.getCallerInfoStore().findByMobileNo(formatted, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String storedStatus(CallerIDRepo repo, String formatted) {
        ObretiaCallerInfo row = storedRow(repo, formatted);
        return row == null ? null : row.getStatus();
    }

    @Test
    public void unknownNumberIsStoredNotFoundAndShowsNoCaller() throws Exception {
        // A number tapped elsewhere (a DIAL intent with its tel: data) opens the dialer holding it.
        Home home = launchHome(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:9876500000"))).get();
        waitFor("dialer shown", () -> shown(home) instanceof DialerFragment);
        DialerFragment dialer = (DialerFragment) shown(home);
        CallerIDRepo repo = new ViewModelProvider(home).get(CallerIdViewModel.class).callerIdRepository;

        waitFor("server asked", () -> server.lookupsOf("9876500000") == 1);
        waitFor("stored not found", () -> "NOT_FOUND".equals(storedStatus(repo, "+919876500000")));
        waitFor("dial actions shown", () -> screenTexts(home).contains(home.getString(R.string.create_contact)));
        assertFalse("no caller row", dialer.searchResult.items.stream().anyMatch(i -> i instanceof ObretiaCallerInfo));
    }

    @Test
    public void aLookedUpCallerIsInTheSearchHistoryUntilCleared() throws Exception {
        openMeerasProfile();

        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_contacts)).get();
        waitFor("contacts tab", () -> shown(home) != null && shown(home).getView() != null
                && shown(home).requireView().findViewById(R.id.searchToolbar) != null);
        Host.tap(shown(home).requireView().findViewById(R.id.searchToolbar));
        waitFor("search opened", () -> shown(home) instanceof SearchUsersFragment);
        String clear = home.getString(R.string.clear_history);
        waitFor("caller in history", () -> screenTexts(home).contains("Meera Iyer") && screenTexts(home).contains(clear));

        RecyclerView list = shown(home).requireView().findViewById(R.id.list);
        View clearCell = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(clear)) clearCell = list.getChildAt(i);
        }
        Host.tap(clearCell);
        waitFor("history cleared", () -> !screenTexts(home).contains("Meera Iyer") && !screenTexts(home).contains(clear));

        // The store forgets it too (last_searched_at zeroed), the cached caller itself stays.
        CallerIDRepo repo = new ViewModelProvider(home).get(CallerIdViewModel.class).callerIdRepository;
        waitFor("store cleared", () -> Long.valueOf(0).equals(storedRow(repo, "+919876543210").getLast_searched_at()));
    }
}
