package biz.obretia.fenvelor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.prefs.DataManager;
import backend.ReplacementServer;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import host.OpenHome;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages delivered to the app's messaging service, as Firebase delivers them, raise their badges
 * (shown on the Users tab's toolbar, the voicemail one until the inbox is opened), and a new token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private ReplacementServer server;
    private MyFirebaseMessagingService service;
    private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
        OpenHome.startProviders();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After public void tearDown() { server.stop(); }

    private static RemoteMessage push(int fcmType) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/global");
        bundle.putString("body", "Someone looked at your profile");
        bundle.putString("message", "{\"fcm_type\":" + fcmType + ",\"phone\":\"+919800000001\",\"username\":\"Ravi\","
                + "\"title\":\"Ravi\",\"notification_id\":\"n1\",\"notification_desc\":\"viewed your profile\"}");
        return new RemoteMessage(bundle);
    }

    /** Firebase hands messages to the service on its own worker thread. */
    private void deliver(RemoteMessage message) throws InterruptedException {
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        worker.join();
    }

    private static boolean badge(kotlinx.coroutines.flow.Flow<Boolean> flow) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(flow, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachTypeSetsItsOwnBadgeAndPostsANotification() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The Users tab's toolbar shows the voicemail and profile-view badges.
        biz.obretia.fenvelor.ui.activities.Home home = OpenHome.open(biz.obretia.fenvelor.R.id.navigation_users, null).get();
        android.view.View tab = OpenHome.current(home).requireView();
        android.view.View voicemailBadge = tab.findViewById(biz.obretia.fenvelor.R.id.voicemailBadge);
        android.view.View menuBadge = tab.findViewById(biz.obretia.fenvelor.R.id.menuBadge);
        assertFalse(voicemailBadge.isShown() || menuBadge.isShown());
        deliver(push(2));
        OpenHome.await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
        OpenHome.await(() -> badge(dataManager.getObretiaBadgeFlow()));
        assertTrue(badge(dataManager.getObretiaBadgeFlow()));
        assertFalse(badge(dataManager.getVoicemailBadgeFlow()));
        assertFalse(badge(dataManager.getProfileViewBadgeFlow()));

        deliver(push(4));
        OpenHome.await(() -> badge(dataManager.getVoicemailBadgeFlow()));
        assertTrue(badge(dataManager.getVoicemailBadgeFlow()));
        assertFalse(badge(dataManager.getProfileViewBadgeFlow()));
        OpenHome.await(voicemailBadge::isShown);
        assertTrue(voicemailBadge.isShown());
        assertFalse(menuBadge.isShown());

        deliver(push(30));
        OpenHome.await(() -> badge(dataManager.getProfileViewBadgeFlow()));
        assertTrue(badge(dataManager.getProfileViewBadgeFlow()));
        OpenHome.await(menuBadge::isShown);
        assertTrue(menuBadge.isShown());

        // The toolbar's mic opens the voicemail inbox, and seeing it clears the voicemail badge.
        host.Host.tap(tab.findViewById(biz.obretia.fenvelor.R.id.mic));
        OpenHome.await(() -> OpenHome.current(home) instanceof biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment);
        OpenHome.await(() -> !badge(dataManager.getVoicemailBadgeFlow()));
        assertFalse(badge(dataManager.getVoicemailBadgeFlow()));

        // The type-2 push's CTunes badge stays until the CTunes tab is opened.
        assertTrue(badge(dataManager.getObretiaBadgeFlow()));
        home.getOnBackPressedDispatcher().onBackPressed();
        OpenHome.idle();
        host.Host.tap(home.binding.navView.findViewById(biz.obretia.fenvelor.R.id.navigation_obretia));
        OpenHome.await(() -> !badge(dataManager.getObretiaBadgeFlow()));
        assertFalse(badge(dataManager.getObretiaBadgeFlow()));
    }

    @Test
    public void silentTypeChangesNothingAndResetTypeResetsTheApp() throws Exception {
        deliver(push(8));
        deliver(push(12));
        OpenHome.idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertFalse(badge(dataManager.getProfileViewBadgeFlow()));

        deliver(push(401));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("biz.obretia.fenvelor.ui.activities.ResetAppActivity", next.getComponent().getClassName());
    }

    @Test
    public void newTokenIsSentToTheServer() throws Exception {
        // onNewToken asks FCM for the current token; the settings name no real Firebase project, so that task fails and nothing is sent.
        service.onNewToken("fcm-token-1");
        Task<String> asked = FirebaseMessaging.getInstance().getToken();
        OpenHome.await(asked::isComplete);
        assertNull(server.pushTokenOf("+919812345678"));

        // What onNewToken runs once Firebase's token task completes with the new token.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> service.getFcmRepo().recreateNotificationToken(true, "fcm-token-2", null, c));
        OpenHome.await(() -> server.pushTokenOf("+919812345678") != null);
        assertEquals("fcm-token-2", server.pushTokenOf("+919812345678"));
    }
}
