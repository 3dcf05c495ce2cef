package biz.obretia.fenvelor.worker.syncwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.home.NonUiInitJob;
import app.prefs.CacheFileManager;
import app.prefs.DataManager;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.worker.WorkerJobBase;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * The sync chain as Home's start-up queues it (NonUiInitJob.enqueueSync: SyncWork, then
 * DownloadWork), run by WorkManager through the app's worker factory against the replacement server.
 */
public class SyncWorkTest extends WorkerJobBase {
    private static final String ME = "+919812345678";

    private List<WorkInfo> chain() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(NonUiInitJob.SYNC_WORK_NAME).get();
    }

    private WorkInfo syncInfo() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(NonUiInitJob.SYNC_WORK_NAME).get().get(0);
    }

    private boolean chainDone() throws Exception {
        List<WorkInfo> infos = chain();
        for (WorkInfo info : infos) if (!info.getState().isFinished()) return false;
        return !infos.isEmpty();
    }

    @Test
    public void syncStoresWhatAnotherUserSetAndDownloadsItsMedia() throws Exception {
        JsonObject other = register("+919800000021", "Ravi");
        String otherToken = other.get("token").getAsString();
        JsonObject set = post("user-ctune", otherToken, new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3},
                "phone", ME, "ctunetype", "3");
        String ctuneId = set.getAsJsonObject("data").get("obretia_id").getAsString();
        signIn(ME);

        NonUiInitJob.enqueueSync(app, ExistingWorkPolicy.REPLACE);
        waitUntil("sync and download", this::chainDone);
        for (WorkInfo info : chain()) assertEquals(info.getTags().toString(), WorkInfo.State.SUCCEEDED, info.getState());

        Userctunes stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> component.userObretiaDao.get().getUserCtuneById(ctuneId, c));
        assertNotNull("the other user's ctune is stored", stored);
        assertEquals(3, stored.getObretia_type());
        assertTrue("its image is in the cache", CacheFileManager.INSTANCE.getCachedFile(stored).exists());
        // The receiving phone reported the new ctune's sync state back to the server.
        JsonObject otherView = post("sync", otherToken, null, "user_id", other.getAsJsonObject("data").get("id").getAsString(),
                "contact_number", ME, "datetime", "0");
        assertTrue(otherView.getAsJsonObject("data").getAsJsonArray("userctunes").get(0).getAsJsonObject()
                .get("sync_state").getAsInt() > 0);
        List<?> queued = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> component.downloadRepo.get().getAll(c));
        assertTrue("download queue emptied", queued.isEmpty());
    }

    @Test
    public void syncWithoutAnAnsweringServerIsRetried() throws Exception {
        signIn(ME);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dataManager.writeInt(DataManager.Companion.getSYNC_RETRY_COUNT(), 0, c));
        server.stop();

        NonUiInitJob.enqueueSync(app, ExistingWorkPolicy.REPLACE);
        waitUntil("a retry to be recorded", () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> kotlinx.coroutines.flow.FlowKt.first(dataManager.getSyncRetryCountFlow(), c)).equals(1));
        waitUntil("the first attempt to end", () -> syncInfo().getRunAttemptCount() == 1
                && syncInfo().getState() != WorkInfo.State.RUNNING);
        assertEquals(WorkInfo.State.ENQUEUED, syncInfo().getState());
    }
}
