package app.ads;

import static biz.obretia.fenvelor.ui.activities.DevicePhone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ContactsAdapter;
import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;
import com.google.gson.Gson;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A free user's contact list holds an ad row after every fourth contact (empty: no fill); a premium user's holds none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NativeAdRowsTest {
    private ReplacementServer server;

    @Before
    public void phone() throws Exception {
        server = startBackend();
        signIn(server, "+919812345678", "Asha", "Rao");
        grant(true);
        installProviders();
        String[] names = {"Anil Das", "Bina Roy", "Chetan Rao", "Divya Nair", "Esha Jain"};
        for (int i = 0; i < names.length; i++) addContact(names[i], "987654321" + i);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ContactsAdapter contacts(Home home) throws InterruptedException {
        waitFor("contacts listed", () -> shown(home) instanceof ContactsFragment && ((ContactsFragment) shown(home)).adapter != null
                && ((ContactsFragment) shown(home)).adapter.getItemCount() >= 5);
        return ((ContactsFragment) shown(home)).adapter;
    }

    @Test
    public void freeUsersListHasAdRowsPremiumUsersListNone() throws Exception {
        Home free = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_contacts)).get();
        ContactsAdapter list = contacts(free);
        assertEquals(6, list.getItemCount());
        assertTrue(list.items.get(4) + "", !(list.items.get(4) instanceof SimpleContact));
        RecyclerView.ViewHolder adRow = ((ContactsFragment) shown(free)).getContactList().findViewHolderForAdapterPosition(4);
        assertTrue(adRow instanceof ContactsAdapter.AdViewHolder);
        assertEquals(0, ((ContactsAdapter.AdViewHolder) adRow).getBinding().fmlContainer.getChildCount());

        // The store's purchase, set by this test's own call.
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dataManager.writeBoolean(DataManager.Companion.isPremiumKey(), true, c));
        Home premium = launchHome(new Intent().putExtra("DEFAULT_PAGE", R.id.navigation_contacts)).get();
        list = contacts(premium);
        assertEquals(5, list.getItemCount());
        for (Object item : list.items) assertTrue(item + "", item instanceof SimpleContact);
    }
}
