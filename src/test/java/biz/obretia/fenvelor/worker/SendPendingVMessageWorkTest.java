package biz.obretia.fenvelor.worker;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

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
 * J16's error path: a queued voicemail that can't reach the server stays pending (shown under
 * unsent) and its send work is retried, rather than dropped.
 */
public class SendPendingVMessageWorkTest extends WorkerJobBase {

    private List<WorkInfo> sendWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(VoiceMessageRepo.SEND_WORK).get();
    }

    @Test
    public void unreachableServerKeepsTheMessagePending() throws Exception {
        register("+919800000041", "Ravi");
        signIn("+919812345678");
        server.stop();
        File recording = new File(app.getCacheDir(), "voice_2.m4a");
        Files.write(recording.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        PendingVMessage message = new PendingVMessage();
        message.setFilePath(recording.getAbsolutePath());
        message.setPhone("+919800000041");
        message.setVmessage_voice(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> component.voiceMessageRepo.get().addForSending(message, c));

        waitUntil("a failed send attempt", () -> !sendWork().isEmpty() && sendWork().get(0).getRunAttemptCount() >= 1
                && sendWork().get(0).getState() == WorkInfo.State.ENQUEUED);
        List<PendingVMessage> pending = CompletableFuture.supplyAsync(() -> component.pendingVMessageDao.get().getAll()).join();
        assertEquals(1, pending.size());
        assertEquals("+919800000041", pending.get(0).getPhone());
    }
}
