package biz.obretia.fenvelor.ui.fragment.callerid;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J21: a typed number no contact holds is looked up on the server, the caller's name shows and a
 * second lookup is answered from the Room cache; the caller's profile marks the number as spam,
 * which the server keeps and the next lookup shows.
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
        dialer.findViewById(R.id.digitsImage).performLongClick();
        for (char c : digits.toCharArray()) dialer.findViewById(KEYS[c - '0']).performClick();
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
        results.getChildAt(0).performClick();
        waitFor("profile shown", () -> shown(home) instanceof CallerIDDetails
                && screenTexts(home).contains("Meera Iyer") && shown(home).requireView().findViewById(R.id.spam).isShown());

        shown(home).requireView().findViewById(R.id.spam).performClick();
        waitFor("spam reported", () -> server.spamReportsOf("9876543210") == 1);
        waitFor("spam shown", () -> shown(home).requireView().findViewById(R.id.spamInfoCard).isShown());
    }
}
