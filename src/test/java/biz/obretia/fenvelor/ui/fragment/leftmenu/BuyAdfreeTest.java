package biz.obretia.fenvelor.ui.fragment.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.utils.alarms.ObretiaAlarmReceiver;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import host.OpenHome;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** J29: buying ad-free without the store ends unpaid; a purchase or the rewarded trial makes the user premium. */
@RunWith(RobolectricTestRunner.class)
public class BuyAdfreeTest {
    private ReplacementServer server;
    private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    private boolean premium() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dataManager.isPremiumUser(c));
    }

    @Test
    public void withoutTheStoreItStaysUnpaidUntilAPurchaseArrives() throws Exception {
        Home home = OpenHome.open(R.id.navigation_ad_free, null).get();
        BuyAdfree buy = (BuyAdfree) OpenHome.current(home);

        buy.requireView().findViewById(R.id.removeAdsNow).performClick();
        OpenHome.await(() -> home.getString(R.string.not_load_plans).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.not_load_plans), ShadowToast.getTextOfLatestToast());
        buy.requireView().findViewById(R.id.restorePurchase).performClick();
        OpenHome.await(() -> home.getString(R.string.no_pruchase_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.no_pruchase_found), ShadowToast.getTextOfLatestToast());
        assertFalse(premium());

        // The store's answer for a bought, acknowledged subscription, handed over by this test.
        Purchase bought = new Purchase("{\"productId\":\"remove_ads_year\",\"purchaseToken\":\"tok\","
                + "\"purchaseState\":1,\"acknowledged\":true}", "sig");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> buy.handlePurchase(bought, c));
        assertTrue(premium());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals("biz.obretia.fenvelor.ui.activities.startup.MainActivity", restart.getComponent().getClassName());
    }

    @Test
    public void rewardedTrialGivesOneDayPremiumAndItsAlarmEndsIt() throws Exception {
        Home home = OpenHome.open(R.id.navigation_ad_free, null).get();
        BuyAdfree buy = (BuyAdfree) OpenHome.current(home);
        long before = System.currentTimeMillis();
        // What the rewarded ad's reward callback runs once the ad is watched.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ScheduleTrialEndAlarmKt.scheduleTrialEndAlarm(buy, c));
        assertTrue(premium());

        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ObretiaAlarmReceiver.class.getName())) alarm = a;
        }
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() >= before + 3_600_000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new ObretiaAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        OpenHome.await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification ended = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(home.getString(R.string.free_ended), shadowOf(ended).getContentTitle().toString());
    }
}
