package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataManager over the real preferences DataStore ("data_prefs"), as ApplicationComponent builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());

    /** Runs one suspending call to completion. */
    @SuppressWarnings("unchecked")
    private static <R> R await(Function1<Continuation<? super R>, Object> call) throws InterruptedException {
        return (R) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super R>) continuation));
    }

    @Test
    public void deviceIdSavedIsReadBackByFlowAndBlockingGetter() throws Exception {
        String saved = await(c -> dataManager.saveDeviceId("device-42", c));
        assertEquals("device-42", saved);
        assertEquals("device-42", await(c -> FlowKt.first(dataManager.getDeviceId(), c)));
        assertEquals("device-42", dataManager.getCachedDeviceId());
        // A second DataManager (another injection site) reads the same store.
        assertEquals("device-42", new DataManager(RuntimeEnvironment.getApplication(), new Gson()).getCachedDeviceId());
    }

    @Test
    public void fcmTokenSentFlagFollowsTheStoredToken() throws Exception {
        await(c -> dataManager.writeString(DataManager.Companion.getFCM_TOKEN(), "token-a", c));
        await(c -> dataManager.markFcmTokenSent("token-a", c));
        assertTrue(await(c -> FlowKt.first(dataManager.getFcmTokenSentFlow(), c)));
        // A refreshed token has not been sent yet.
        await(c -> dataManager.writeString(DataManager.Companion.getFCM_TOKEN(), "token-b", c));
        assertFalse(await(c -> FlowKt.first(dataManager.getFcmTokenSentFlow(), c)));
    }
}
