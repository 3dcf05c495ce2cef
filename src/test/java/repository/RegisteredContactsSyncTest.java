package repository;

import static org.junit.Assert.assertEquals;


import app.network.auth.ApiService;
import app.prefs.DataManager;
import biz.obretia.fenvelor.data.db.ObretiaDatabase;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sync's storage step: the registered contacts a sync returns go through RegisteredContactsRepo
 * into ObretiaDatabase (its generated Room implementation), as ApplicationComponent joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredContactsSyncTest {
    private final ObretiaDatabase db = ((app.prefs.ApplicationComponent) ((biz.obretia.fenvelor.utils.App) RuntimeEnvironment.getApplication()).generatedComponent()).obretiaDatabase.get();
    private final RegisteredContactsRepo repo = new RegisteredContactsRepo(
            new Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class),
            new DataManager(RuntimeEnvironment.getApplication(), new Gson()),
            db.registeredContactsDao());

    @After
    public void close() {
        db.close();
    }

    private List<Registeredcontacts> stored() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo.getRegistered(c));
    }

    private void save(List<Registeredcontacts> list) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo.saveRegistered(list, c));
    }

    @Test
    public void syncedContactsAreStoredAndAKnownUserIsReplaced() throws Exception {
        save(Arrays.asList(new Registeredcontacts("11", "+919800000011", "Asha", "", "t1"),
                new Registeredcontacts("12", "+919800000012", "Ravi", "", "t2")));
        // A later sync names user 11 again with a new name: the row is replaced, not doubled.
        save(Collections.singletonList(new Registeredcontacts("11", "+919800000011", "Asha R", "", "t1")));
        // An empty or missing list leaves the table as it is.
        save(Collections.emptyList());
        save(null);

        List<Registeredcontacts> rows = stored();
        assertEquals(2, rows.size());
        Registeredcontacts asha = rows.get(0).getUser_id().equals("11") ? rows.get(0) : rows.get(1);
        assertEquals("Asha R", asha.getContact_name());
        assertEquals("+919800000011", asha.getPhone());
    }
}
