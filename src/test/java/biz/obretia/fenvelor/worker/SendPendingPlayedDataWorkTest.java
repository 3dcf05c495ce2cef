package biz.obretia.fenvelor.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.home.NonUiInitJob;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.PendingPlayedData;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * A ctune played on a call is queued by ObretiaRepo.addForSending (as ObretiaHelper does), the
 * queued SendPendingPlayedDataWork reports it to the server and marks the stored ctune played.
 */
public class SendPendingPlayedDataWorkTest extends WorkerJobBase {
    private static final String ME = "+919812345678";

    private boolean finished(String unique) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(unique).get();
        for (WorkInfo info : infos) if (!info.getState().isFinished()) return false;
        return !infos.isEmpty();
    }

    @Test
    public void playedCtuneReachesTheServerAndIsMarkedPlayed() throws Exception {
        JsonObject other = register("+919800000031", "Meera");
        String otherToken = other.get("token").getAsString();
        String ctuneId = post("user-ctune", otherToken, new byte[]{1, 2, 3}, "phone", ME, "ctunetype", "3")
                .getAsJsonObject("data").get("obretia_id").getAsString();
        signIn(ME);
        NonUiInitJob.enqueueSync(app, ExistingWorkPolicy.REPLACE);
        waitUntil("sync", () -> finished(NonUiInitJob.SYNC_WORK_NAME));

        PendingPlayedData played = new PendingPlayedData();
        played.setCtune_id(ctuneId);
        played.set_played("1");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> component.obretiaRepo.get().addForSending(played, c));
        String unique = app.getString(R.string.played_id);
        waitUntil("played-data upload", () -> finished(unique));
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(unique).get().get(0).getState());

        Userctunes stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> component.userObretiaDao.get().getUserCtuneById(ctuneId, c));
        assertEquals(1, stored.is_played());
        List<?> pending = (List<?>) BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                (scope, c) -> component.obretiaRepo.get().getPendingPlayedDao().getAll());
        assertTrue("nothing left pending", pending.isEmpty());
        JsonObject otherView = post("sync", otherToken, null, "contact_number", ME, "datetime", "0");
        assertEquals(1, otherView.getAsJsonObject("data").getAsJsonArray("userctunes").get(0).getAsJsonObject()
                .get("is_played").getAsInt());
    }
}
