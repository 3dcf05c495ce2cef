package biz.obretia.fenvelor.worker;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.gson.JsonObject;

import biz.obretia.fenvelor.data.othermodel.PendingVMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import repository.VoiceMessageRepo;

/**
 * Sending a voicemail, after the queue: a queued voicemail that can't reach the server stays pending
 * (shown under unsent) and its send work is retried; a video message arrives as a video message.
 */
public class SendPendingVMessageWorkTest extends WorkerJobBase {

    private List<WorkInfo> sendWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(VoiceMessageRepo.SEND_WORK).get();
    }

    /** A recorded message queued for phone, as SendVoiceMailFragment.sendMessage queues it. */
    private void queue(String phone, boolean voice) throws Exception {
        File recording = new File(app.getCacheDir(), "message_" + voice + ".mp4");
        Files.write(recording.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', 'P', '4', ' '});
        PendingVMessage message = new PendingVMessage();
        message.setFilePath(recording.getAbsolutePath());
        message.setPhone(phone);
        message.setVmessage_voice(voice);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> component.voiceMessageRepo.get().addForSending(message, c));
    }

    @Test
    public void videoMessageArrivesAsVideo() throws Exception {
        String raviToken = register("+919800000041", "Ravi").get("token").getAsString();
        signIn("+919812345678");
        queue("+919800000041", false);
        waitUntil("message sent", () -> CompletableFuture.supplyAsync(() -> component.pendingVMessageDao.get().getAll()).join().isEmpty());
        JsonObject received = post("sync", raviToken, null, "datetime", "0").getAsJsonObject("data")
                .getAsJsonArray("voice_message").get(0).getAsJsonObject();
        assertEquals(0, received.get("vmessage_voice").getAsInt());
    }

    @Test
    public void unreachableServerKeepsTheMessagePending() throws Exception {
        register("+919800000041", "Ravi");
        signIn("+919812345678");
        server.stop();
        queue("+919800000041", true);

        waitUntil("a failed send attempt", () -> !sendWork().isEmpty() && sendWork().get(0).getRunAttemptCount() >= 1
                && sendWork().get(0).getState() == WorkInfo.State.ENQUEUED);
        List<PendingVMessage> pending = CompletableFuture.supplyAsync(() -> component.pendingVMessageDao.get().getAll()).join();
        assertEquals(1, pending.size());
        assertEquals("+919800000041", pending.get(0).getPhone());
    }
}
