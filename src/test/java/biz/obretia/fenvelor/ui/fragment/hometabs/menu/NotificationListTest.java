package biz.obretia.fenvelor.ui.fragment.hometabs.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.Host;
import host.OpenHome;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app list (opened from the drawer) shows all the server's notifications, page by page; an empty page shows the prompt whose action loads again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
    private ReplacementServer server;
    private String token;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        token = OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void emptyStateThenTheServersNotifications() throws Exception {
        Home home = OpenHome.open(0, null).get();
        NotificationFragment list = new NotificationFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        OpenHome.await(() -> !list.loading);
        List<String> shown = OpenHome.texts(list.requireView());
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.noone_on_obretia)));
        RecyclerView rows = list.requireView().findViewById(R.id.list);
        assertEquals(View.GONE, rows.getVisibility());

        // A contact of this phone joins: the server notifies it.
        OpenHome.post(server, token, "sync", "contact_number=%2B919800000002");
        OpenHome.post(server, null, "register", "phone=%2B919800000002&fname=Ravi&lname=Kumar");
        TextView action = findText(list.requireView(), home.getString(R.string.invite_friends), true);
        Host.tap(action);
        OpenHome.await(() -> !list.loading && list.adapter != null && list.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, list.adapter.getItemCount());
    }

    @Test
    public void theDrawerOpensTheListAndScrollingToItsEndShowsTheNextPage() throws Exception {
        // 25 contacts of this phone join: more notifications than the server's page of 20.
        StringBuilder numbers = new StringBuilder("%2B919800000010");
        for (int i = 11; i < 35; i++) numbers.append("%2C%2B9198000000").append(i);
        OpenHome.post(server, token, "sync", "contact_number=" + numbers);
        for (int i = 10; i < 35; i++) OpenHome.post(server, null, "register", "phone=%2B9198000000" + i + "&fname=Ravi&lname=Kumar");

        Home home = OpenHome.open(0, null).get();
        home.openDrawer();
        home.getNavigationView().getMenu().performIdentifierAction(R.id.navigation_notification, 0);
        OpenHome.idle();
        NotificationFragment list = (NotificationFragment) OpenHome.current(home);
        OpenHome.await(() -> !list.loading && list.adapter != null);
        assertEquals(20, list.adapter.getItemCount());
        RecyclerView rows = list.requireView().findViewById(R.id.list);
        rows.scrollBy(0, 100_000);
        OpenHome.await(() -> list.adapter.getItemCount() == 25);
        assertEquals(25, list.adapter.getItemCount());
    }

    private static TextView findText(View view, String text, boolean clickable) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!clickable || view.isClickable())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }
}
