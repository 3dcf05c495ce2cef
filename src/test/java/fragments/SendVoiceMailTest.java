package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.telecom.Call;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;
import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import biz.obretia.fenvelor.modules.incallui.MainCallActivity;
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * An outgoing call to a registered user goes unanswered; the call screen offers a voicemail,
 * the user records a voice message, it is queued as a pending message and the send worker
 * delivers it, so the other user's sync lists it. An unknown number's offer gives no "not spam" verdict.
 */
@RunWith(RobolectricTestRunner.class)
public class SendVoiceMailTest {
    private ReplacementServer server;
    private ServiceController<MyCallService> service;

    @Before
    public void startBackend() throws Exception {
        server = host.Host.startBackend();
        Phones.startProcess();
        Phones.networkUp();
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        Phones.endCalls();
        server.stop();
    }

    /** The voice messages a sync hands the user of token. */
    private JsonArray inbox(String token) {
        try {
            return Phones.post(server.baseUrl(), "sync", token).getAsJsonObject("data").getAsJsonArray("voice_message");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unansweredCallSendsRecordedVoicemail() throws Exception {
        String raviToken = Phones.register(server.baseUrl(), "+919876500001", "Ravi", "Kumar").get("token").getAsString();
        Phones.signIn(server.baseUrl(), "+919812345678", "Asha", "Rao");
        List<Registeredcontacts> registered = Collections.singletonList(
                new Registeredcontacts("1", "+919876500001", "Ravi Kumar", "", ""));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> Phones.component().registeredContactsRepo.get().saveRegistered(registered, c));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        service = Robolectric.buildService(MyCallService.class).create();
        Phones.Telecom telecom = new Phones.Telecom(service.get());
        telecom.call("tc5", Call.STATE_DIALING, "9876500001", false);
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainCallActivity activity = Robolectric.buildActivity(MainCallActivity.class, screen).setup().get();
        telecom.call("tc5", Call.STATE_DISCONNECTED, "9876500001", false);

        Phones.waitFor("voicemail offer", () ->
                activity.getSupportFragmentManager().findFragmentById(R.id.overlayContainer) instanceof SendVoiceMailFragment);
        SendVoiceMailFragment offer = (SendVoiceMailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.overlayContainer);
        TextView name = offer.getView().findViewById(R.id.txtContactName);
        Phones.waitFor("registered contact named", () -> "Ravi Kumar".contentEquals(name.getText()));

        host.Host.tap(offer.getView().findViewById(R.id.sendVoicemail));
        Phones.waitFor("message type chooser", () -> offer.getChildFragmentManager().findFragmentByTag("voicemail_chooser") != null);
        host.Host.tap(((DialogFragment) offer.getChildFragmentManager().findFragmentByTag("voicemail_chooser")).requireDialog().findViewById(R.id.voiceMessage));

        ShadowActivity shadow = shadowOf(activity);
        Phones.waitFor("recorder opened", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult recorder = shadow.getNextStartedActivityForResult();
        assertEquals(AudioRecorder.class.getName(), recorder.intent.getComponent().getClassName());
        AudioRecorder recorderScreen = Robolectric.buildActivity(AudioRecorder.class, recorder.intent).setup().get();
        recorderScreen.findViewById(R.id.recordBtn).performClick();
        // What the microphone gave the MediaRecorder (Robolectric's writes nothing).
        Files.write(recorderScreen.outputFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        recorderScreen.findViewById(R.id.recordBtn).performClick();
        // "Try again" asks before the take is replaced; its Cancel keeps the take.
        recorderScreen.findViewById(R.id.tryAgain).performClick();
        android.widget.Button keep = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals(recorderScreen.getString(R.string.cancel), keep.getText().toString());
        keep.performClick();
        recorderScreen.findViewById(R.id.done).performClick();
        shadow.receiveResult(recorder.intent, shadowOf(recorderScreen).getResultCode(), shadowOf(recorderScreen).getResultIntent());

        Phones.waitFor("message delivered to the other user", () -> inbox(raviToken).size() == 1);
        JsonObject message = inbox(raviToken).get(0).getAsJsonObject();
        assertEquals("+919812345678", message.get("phone").getAsString());
        assertEquals(1, message.get("vmessage_voice").getAsInt());
        Phones.waitFor("pending message removed", () -> java.util.concurrent.CompletableFuture.supplyAsync(
                () -> Phones.component().pendingVMessageDao.get().getAll()).join().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNumberIsOfferedNoNotSpamVerdict() throws Exception {
        Phones.signIn(server.baseUrl(), "+919812345678", "Asha", "Rao");
        service = Robolectric.buildService(MyCallService.class).create();
        Phones.Telecom telecom = new Phones.Telecom(service.get());
        telecom.call("tc6", Call.STATE_DIALING, "9876500009", false);
        MainCallActivity activity = Robolectric.buildActivity(MainCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        telecom.call("tc6", Call.STATE_DISCONNECTED, "9876500009", false);

        Phones.waitFor("voicemail offer", () ->
                activity.getSupportFragmentManager().findFragmentById(R.id.overlayContainer) instanceof SendVoiceMailFragment);
        SendVoiceMailFragment offer = (SendVoiceMailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.overlayContainer);
        TextView name = offer.getView().findViewById(R.id.txtContactName);
        Phones.waitFor("unknown caller", () -> activity.getString(R.string.unknown).contentEquals(name.getText()));
        assertFalse(offer.getView().findViewById(R.id.markAsNotSpam).isShown());
    }
}
