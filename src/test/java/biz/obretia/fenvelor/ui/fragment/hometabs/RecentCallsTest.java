package biz.obretia.fenvelor.ui.fragment.hometabs;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.RecentAdapter;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recents tab lists the call log grouped by consecutive number, opens a number's history and deletes an entry. */
@RunWith(RobolectricTestRunner.class)
public class RecentCallsTest {
    private ReplacementServer server;

    @Before
    public void phone() throws Exception {
        server = startBackend();
        signIn(server, "+919812345678", "Asha", "Rao");
        grant(true);
        installProviders();
        long now = System.currentTimeMillis();
        addCall("9123456780", "Ravi Kumar", now - 600_000, 1);
        addCall("9876543210", "Meera Iyer", now - 300_000, 2);
        addCall("9876543210", "Meera Iyer", now - 60_000, 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static View row(Home home, String text) {
        RecyclerView list = home.findViewById(R.id.recentList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void recentsGroupOpenHistoryAndDelete() throws Exception {
        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_recent)).get();
        waitFor("recents listed", () -> row(home, "Meera Iyer (2)") != null && row(home, "Ravi Kumar") != null);

        // A row opens that number's call history, which lists both of its calls.
        Host.tap(row(home, "Meera Iyer (2)").findViewById(R.id.container));
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(CallHistory.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getStringExtra("PHONE_NUMBER").endsWith("9876543210"));
        CallHistory callHistory = Robolectric.buildActivity(CallHistory.class, history).setup().get();
        waitFor("history listed", () -> callHistory.adapter != null && callHistory.adapter.getItemCount() >= 2);

        // The row's menu deletes Ravi's call from the call log after the dialog's confirmation.
        View raviRow = row(home, "Ravi Kumar").findViewById(R.id.container);
        Host.onScreen(raviRow);
        raviRow.performLongClick();
        choosePopupItem(home.getString(R.string.delete_from_history));
        confirmDialog();
        waitFor("entry deleted", () -> !column("calls", "number").contains("9123456780") && row(home, "Ravi Kumar") == null);
        assertFalse(column("calls", "number").isEmpty());
    }

    @Test
    public void aCallShowsTheSimItWasMadeOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName sims = new ComponentName("com.android.phone", "TelephonyConnectionService");
        for (String id : new String[] {"89910001", "89910002"}) {
            app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(
                    new PhoneAccountHandle(sims, id), "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        }
        ContentValues second = new ContentValues();
        second.put(CallLog.Calls.PHONE_ACCOUNT_ID, "89910002");
        app.getContentResolver().update(CallLog.Calls.CONTENT_URI, second, "number = ?", new String[] {"9123456780"});

        Home home = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_recent)).get();
        waitFor("recents listed", () -> row(home, "Ravi Kumar") != null);
        RecentAdapter adapter = (RecentAdapter) ((RecyclerView) home.findViewById(R.id.recentList)).getAdapter();
        assertTrue(adapter.sim2Icon == ((ImageView) row(home, "Ravi Kumar").findViewById(R.id.simImage)).getDrawable());
    }

}
