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
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment;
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

/** The answering style tapped in the list (opened from My CTune) is stored and previewed, there and on My CTune. */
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

    private static int previews(Fragment screen) {
        int n = 0;
        for (Fragment child : screen.getChildFragmentManager().getFragments()) if (child.getClass().getPackage().getName().equals("ui.answering")) n++;
        return n;
    }

    @Test
    public void tappedStyleIsStoredAndPreviewed() throws Exception {
        // My CTune previews the style and opens the style list.
        Home home = OpenHome.open(R.id.navigation_myctunes, null).get();
        MyObretiaFragment myCtune = (MyObretiaFragment) OpenHome.current(home);
        OpenHome.await(() -> previews(myCtune, GoogleAnsweringFragment.class));
        Host.tap(myCtune.getBinding().getAnswerStyleButton());
        OpenHome.await(() -> OpenHome.current(home) instanceof IncomingCallscreenFragment);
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

        // Back on My CTune, the new style alone is previewed.
        home.getOnBackPressedDispatcher().onBackPressed();
        OpenHome.await(() -> OpenHome.current(home) instanceof MyObretiaFragment);
        Fragment back = OpenHome.current(home);
        OpenHome.await(() -> previews(back, AsusAnsweringFragment.class));
        OpenHome.idle();
        assertEquals(1, previews(back));
    }
}
