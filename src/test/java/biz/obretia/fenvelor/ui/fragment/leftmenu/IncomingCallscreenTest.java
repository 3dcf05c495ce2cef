package biz.obretia.fenvelor.ui.fragment.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DataManager;
import app.prefs.StringDefaultFlow;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import com.google.gson.Gson;
import host.Host;
import host.OpenHome;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import ui.answering.AsusAnsweringFragment;
import ui.answering.GoogleAnsweringFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J26: the answering style tapped in the list is stored and previewed. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallscreenTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    private static boolean previews(Fragment screen, Class<?> style) {
        for (Fragment child : screen.getChildFragmentManager().getFragments()) if (style.isInstance(child)) return true;
        return false;
    }

    @Test
    public void tappedStyleIsStoredAndPreviewed() throws Exception {
        Home home = OpenHome.open(R.id.navigation_incoming_callscreen, null).get();
        IncomingCallscreenFragment screen = (IncomingCallscreenFragment) OpenHome.current(home);
        RecyclerView styles = screen.requireView().findViewById(R.id.ansList);
        OpenHome.await(() -> styles.getAdapter() != null && previews(screen, GoogleAnsweringFragment.class));
        assertEquals(4, styles.getAdapter().getItemCount());
        assertTrue(previews(screen, GoogleAnsweringFragment.class));

        Host.onScreen(styles);
        Host.tap(styles.findViewHolderForAdapterPosition(2).itemView); // Asus
        OpenHome.await(() -> previews(screen, AsusAnsweringFragment.class));
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        assertEquals("AS_ASUS", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(new StringDefaultFlow(dm.getDataStore().getData()), c)));
        assertTrue(previews(screen, AsusAnsweringFragment.class));
    }
}
