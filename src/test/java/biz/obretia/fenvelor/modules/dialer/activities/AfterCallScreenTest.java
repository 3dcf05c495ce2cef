package biz.obretia.fenvelor.modules.dialer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import app.config.ApiConfig;
import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import host.Phones;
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
import org.robolectric.android.controller.ServiceController;

/**
 * An answered call that the other side ends is counted, and the after-call screen opens with
 * the number and the call's length; the ad place shows the no-ad state.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallScreenTest {
    private ReplacementServer server;
    private ServiceController<MyCallService> service;

    @Before
    public void startBackend() throws Exception {
        server = new ReplacementServer(0).start();
        for (Map.Entry<String, String> e : server.systemProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
        ApiConfig.baseUrl = server.baseUrl();
        Phones.startProcess();
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        Phones.endCalls();
        server.stop();
    }

    @Test
    public void endedCallOpensAfterCallScreen() throws Exception {
        Phones.signIn(server.baseUrl(), "+919812345678", "Asha", "Rao");
        DataManager dataManager = Phones.component().dataManager.get();
        service = Robolectric.buildService(MyCallService.class).create();
        Phones.Telecom telecom = new Phones.Telecom(service.get());
        telecom.call("tc7", Call.STATE_RINGING, "9876500002", true);
        telecom.call("tc7", Call.STATE_ACTIVE, "9876500002", true);
        telecom.call("tc7", Call.STATE_DISCONNECTED, "9876500002", true);

        Phones.waitFor("after-call screen started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !AfterCallAdActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next != null && AfterCallAdActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Object count = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(dataManager.getCallCountFlow(), c));
        assertEquals(1, count);

        AfterCallAdActivity screen = Robolectric.buildActivity(AfterCallAdActivity.class, next).setup().get();
        Phones.waitFor("no-ad state", () -> screen.findViewById(R.id.adContainer).getVisibility() == View.INVISIBLE);
        assertEquals("9876500002", ((TextView) screen.findViewById(R.id.afterCallNumber)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.afterCallDuration)).getText().toString().contains("1:0"));
    }
}
