package biz.obretia.fenvelor.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.prefs.ApplicationComponent;
import biz.obretia.fenvelor.utils.App;

import biz.obretia.fenvelor.data.othermodel.CallDetail;
import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer;
import biz.obretia.pushmanager.database.NotificationDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dao.NotificationDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import model.NotificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens each Room database as the app does (the two call databases from the app's component, the
 * notification database from its own accessor) through its hand-kept *_Impl, and round-trips the rows its jobs store through the DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDatabasesTest {

    /** The app's own Hilt component, as App builds it at start. */
    private static ApplicationComponent component() {
        return (ApplicationComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Runs one suspending DAO call to completion. */
    @SuppressWarnings("unchecked")
    private static <R> R await(Function1<Continuation<? super R>, Object> call) throws InterruptedException {
        return (R) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super R>) continuation));
    }

    @Test
    public void callsDbKeepsCallCountsByPhone() throws Exception {
        CallsDb db = component().callsDatabase.get();
        await(c -> db.callDetailDao().insertAll(Arrays.asList(new CallDetail(1, "Ann", "+15550001", 3, true), new CallDetail(2, "Bob", "+15550002", 1, false)), c));
        // The phone is the key: storing it again replaces the row.
        await(c -> db.callDetailDao().insertAll(Collections.singletonList(new CallDetail(1, "Ann", "+15550001", 4, true)), c));
        List<CallDetail> flagged = await(c -> db.callDetailDao().getUnsent(c));
        assertEquals(Collections.singletonList(new CallDetail(1, "Ann", "+15550001", 4, true)), flagged);
        db.close();
    }

    @Test
    public void callScreenDatabaseStoresAndDeletesAverages() throws Exception {
        CallScreenDatabase db = component().callScreenDatabase.get();
        await(c -> db.callTimeInfoServerDao().insert(new CallTimeInfoServer(0, 1000L, 7L, 2, 5, "u1", "d1"), c));
        List<CallTimeInfoServer> stored = await(c -> db.callTimeInfoServerDao().getAll(c));
        assertEquals(1, stored.size());
        assertEquals(7L, stored.get(0).getAverage_answering_sec());
        await(c -> db.callTimeInfoServerDao().deleteAll(stored, c));
        assertEquals(0, ((List<?>) await(c -> db.callTimeInfoServerDao().getAll(c))).size());
        assertEquals(0, ((List<?>) await(c -> db.callTimeInfoDao().getAll(c))).size());
        db.close();
    }

    @Test
    public void notificationDatabaseKeepsOneReminderPerType() throws Exception {
        NotificationDatabase db = NotificationDatabase.getInstance(RuntimeEnvironment.getApplication());
        NotificationDao dao = db.notificationDao();
        await(c -> dao.insertAll(Arrays.asList(new NotificationItem("try_now", 2000L, "SET_OBRETIA"), new NotificationItem("feeling_low", 1000L, "CATEGORY_CREATION")), c));
        await(c -> dao.insertAll(Collections.singletonList(new NotificationItem("try_now", 3000L, "SET_OBRETIA", "http://127.0.0.1/v.mp3")), c));
        List<NotificationItem> all = await(c -> dao.getAll(c));
        assertEquals("feeling_low", all.get(0).getType());
        assertEquals(new NotificationItem("try_now", 3000L, "SET_OBRETIA", "http://127.0.0.1/v.mp3"), all.get(1));
        assertEquals(2, all.size());
        await(c -> dao.deleteByType("try_now", c));
        assertNull(await(c -> dao.getByType("try_now", c)));
    }
}
