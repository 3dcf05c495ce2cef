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
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.billingclient.api.*;
import java.util.Arrays;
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

/** Buying ad-free without the store, or the rewarded trial without an ad, ends unpaid; a purchase or the rewarded trial makes the user premium. */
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
        // The rewarded trial: with no ad to show, the code's own answer is "try again".
        buy.requireView().findViewById(R.id.removeAdsFree).performClick();
        OpenHome.await(() -> home.getString(R.string.try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(premium());

        // The store's answer for a bought, acknowledged subscription, handed over by this test.
        Purchase bought = new Purchase("{\"productId\":\"remove_ads_year\",\"purchaseToken\":\"tok\","
                + "\"purchaseState\":1,\"acknowledged\":true}", "sig");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> buy.handlePurchase(bought, c));
        assertTrue(premium());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals("biz.obretia.fenvelor.ui.activities.startup.MainActivity", restart.getComponent().getClassName());
    }

    /** The store's side, as this test hands it over: both plans on offer, and a buyer who backs out. */
    private static final class StoreWithPlans extends BillingClient {
        static BillingResult answer(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            try {
                listener.onSkuDetailsResponse(answer(0), Arrays.asList(
                        new SkuDetails("{\"productId\":\"remove_ads_6months\",\"type\":\"subs\",\"title\":\"Ad-free 6 months (App)\",\"price\":\"$2\"}"),
                        new SkuDetails("{\"productId\":\"remove_ads_year\",\"type\":\"subs\",\"title\":\"Ad-free year (App)\",\"price\":\"$3\"}")));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { return answer(1); }
        @Override public int getConnectionState() { return 2; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String feature) { return answer(0); }
        @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
        @Override public void startConnection(BillingClientStateListener l) { }
    }

    @Test
    public void bothPlansAreListedAndABuyerWhoBacksOutStaysUnpaid() throws Exception {
        Home home = OpenHome.open(R.id.navigation_ad_free, null).get();
        BuyAdfree buy = (BuyAdfree) OpenHome.current(home);
        buy.billingClient = new StoreWithPlans();

        buy.requireView().findViewById(R.id.removeAdsNow).performClick();
        ViewGroup plans = buy.requireView().findViewById(R.id.subsContainer);
        OpenHome.await(() -> plans.getChildCount() == 2);
        assertEquals(2, plans.getChildCount());
        assertEquals("Ad-free 6 months ", ((TextView) plans.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("$3", ((TextView) plans.getChildAt(1).findViewById(R.id.desc)).getText().toString());

        plans.getChildAt(1).performClick();
        OpenHome.await(() -> home.getString(R.string.user_cancelled_buy).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.user_cancelled_buy), ShadowToast.getTextOfLatestToast());
        assertFalse(premium());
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
