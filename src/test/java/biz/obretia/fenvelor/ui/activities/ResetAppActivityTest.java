package biz.obretia.fenvelor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.services.MyFirebaseMessagingService;
import biz.obretia.fenvelor.ui.activities.startup.GetStarted;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import host.Host;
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

/** A push of type 401 wipes the signed-in user and sends the app back to GetStarted. */
@RunWith(RobolectricTestRunner.class)
public class ResetAppActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resetPushClearsUserAndReturnsToGetStarted() throws Exception {
        DataManager store = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        UserData user = new Gson().fromJson("{\"id\":\"7\",\"phone\":\"+919812345678\",\"first_name\":\"Asha\","
                + "\"last_name\":\"Rao\",\"status\":\"1\"}", UserData.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.saveUserData(user, cont));
        Host.launch();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("message", "{\"fcm_type\":401}");
        service.onMessageReceived(new RemoteMessage(push));

        Intent reset = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the push opened nothing", reset);
        assertEquals(ResetAppActivity.class.getName(), reset.getComponent().getClassName());
        Activity resetScreen = Robolectric.buildActivity(ResetAppActivity.class, reset).setup().get();
        final Intent[] next = new Intent[1];
        assertTrue("GetStarted was not opened",
                Host.waitFor(() -> (next[0] = shadowOf(resetScreen).getNextStartedActivity()) != null));
        assertEquals(GetStarted.class.getName(), next[0].getComponent().getClassName());
        assertTrue(resetScreen.isFinishing());
        assertNull("user still stored", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(store.getUserDataFlow(), cont)));
    }
}
