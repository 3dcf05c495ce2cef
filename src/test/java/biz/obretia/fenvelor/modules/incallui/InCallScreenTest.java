package biz.obretia.fenvelor.modules.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import callscreen.ui.AnswerFragment;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.config.ApiConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import ui.fragments.ImageCtuneFragment;
import ui.fragments.VideoCtuneFragment;
import biz.obretia.fenvelor.modules.dialer.services.RingtoneService;
import android.content.ComponentName;

/**
 * Telecom hands the default dialer's in-call service a ringing call from a number with a
 * stored ctune; the call screen opens with that ctune, the caller's name from the caller-ID
 * server and the answering style the user chose; the call is answered on the screen (its answer time
 * kept) and hung up from the call notification. A video ctune rings through the ringing service's
 * player, shown on the screen under the default answering style, and such a call is declined from the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallScreenTest {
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

    /** A ctune someone set for me, stored as the sync stores it. */
    private static Userctunes storeCtune(String phone, String id, String file, int type) throws InterruptedException {
        Userctunes ctune = new Userctunes();
        ctune.setPhone(phone);
        ctune.setObretia_id(id);
        ctune.setFilename(file);
        ctune.setObretia_type(type);
        ctune.setEnable(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> Phones.component().userObretiaDao.get().insertUserCtune(ctune, c));
        return ctune;
    }

    @Test
    public void ringingCallShowsCtuneCallerAndChosenStyle() throws Exception {
        Phones.register(server.baseUrl(), "+919876500001", "Ravi", "Kumar");
        Phones.signIn(server.baseUrl(), "+919812345678", "Asha", "Rao");
        DataManager dataManager = Phones.component().dataManager.get();
        // The style the incoming-call-screen setting stores.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dataManager.writeString(DataManager.Companion.getANSWER_STYLE(), "AS_ASUS", c));
        Userctunes ctune = storeCtune("+919876500001", "41", "media/ctune_41.jpg", 3);

        service = Robolectric.buildService(MyCallService.class).create();
        Phones.Telecom telecom = new Phones.Telecom(service.get());
        telecom.call("tc1", Call.STATE_RINGING, "9876500001", true);

        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen takes longer to come up on a phone than the service needs to read the style.
        Phones.waitFor("answering style read", () -> service.get().uiFragment != null);
        assertEquals(MainCallActivity.class.getName(), screen.getComponent().getClassName());
        MainCallActivity activity = Robolectric.buildActivity(MainCallActivity.class, screen).setup().get();

        Phones.waitFor("ctune on the background", () ->
                activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageCtuneFragment);
        Fragment background = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(ctune.getFileUrl(), background.getArguments().getString("IMAGE_PATH"));
        TextView name = activity.findViewById(R.id.callerName);
        Phones.waitFor("caller name from the server", () -> "Ravi Kumar".contentEquals(name.getText()));
        Fragment style = activity.getSupportFragmentManager().findFragmentById(R.id.answerContainer);
        assertTrue(String.valueOf(style), style instanceof AnswerFragment);

        // Drag the handle onto the answer target with a finger on the screen.
        View handle = style.getView().findViewById(R.id.bichWala);
        View answer = style.getView().findViewById(R.id.answer);
        host.Host.drag(handle, answer);
        Phones.waitFor("answer sent to Telecom", () -> telecom.requests.contains("answer tc1"));
        telecom.call("tc1", Call.STATE_ACTIVE, "9876500001", true);
        // How long it rang is kept for the call statistics (CallTimeAverageWork).
        Phones.waitFor("answer time recorded", () -> {
            try {
                return !((java.util.List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> Phones.component().callTimeInfoDao.get().getAll(c))).isEmpty();
            } catch (InterruptedException e) {
                return false;
            }
        });

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification ongoing = shadowOf(notifications).getNotification(4201);
        Notification.Action hangUp = ongoing.actions[ongoing.actions.length - 1];
        assertEquals(activity.getString(R.string.incall_hang_up), hangUp.title.toString());
        hangUp.actionIntent.send();
        Phones.waitFor("hang-up sent to Telecom", () -> telecom.requests.contains("disconnect tc1"));
    }

    @Test
    public void videoCtunePlaysWhileRingingAndTheNotificationDeclines() throws Exception {
        Phones.signIn(server.baseUrl(), "+919812345678", "Asha", "Rao");
        storeCtune("+919876500002", "42", "media/ctune_42.mp4", 2);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> Phones.component().dataManager.get()
                .writeString(DataManager.Companion.getANSWER_STYLE(), "AS_DEFAULT", c));

        // The system binds the ringing service that the call service asks for.
        RingtoneService ringtone = Robolectric.buildService(RingtoneService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RingtoneService.class), ringtone.onBind(null));
        service = Robolectric.buildService(MyCallService.class).create();
        Phones.Telecom telecom = new Phones.Telecom(service.get());
        telecom.call("tc2", Call.STATE_RINGING, "9876500002", true);
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Phones.waitFor("answering style read", () -> service.get().uiFragment != null);
        MainCallActivity activity = Robolectric.buildActivity(MainCallActivity.class, screen).setup().get();
        Phones.waitFor("video ctune shown and ringing", () -> ringtone.player != null && activity.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof VideoCtuneFragment);
        assertTrue(ringtone.player.getMediaItemAt(0).playbackProperties.uri.toString().endsWith("ctune_42.mp4"));
        Phones.waitFor("default answering style", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.answerContainer) instanceof app.listeners.CategoryFragment);

        Notification ringing = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4201);
        assertEquals(activity.getString(R.string.incall_decline), ringing.actions[0].title.toString());
        ringing.actions[0].actionIntent.send();
        Phones.waitFor("decline sent to Telecom", () -> telecom.requests.contains("reject tc2"));
    }
}
