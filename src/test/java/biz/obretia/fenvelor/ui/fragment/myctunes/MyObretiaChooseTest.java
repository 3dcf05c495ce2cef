package biz.obretia.fenvelor.ui.fragment.myctunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ApplicationComponent;
import app.prefs.CacheFileManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.MyObretia;
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.Home;
import host.OpenHome;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: a category chosen on the My CTune screen is stored and plays for a number with no ctune of its own. */
@RunWith(RobolectricTestRunner.class)
public class MyObretiaChooseTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    private static View rowWith(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OpenHome.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static MyObretia myObretia(ApplicationComponent component) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(component.dataManager.get().getMyObretiaFlow(), c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aChosenCategoryIsStoredAndPlaysForCallsWithoutTheirOwnCtune() throws Exception {
        ApplicationComponent component = Phones.component();
        File dir = new File(CacheFileManager.INSTANCE.getCategoryDirectory("sea"));
        File wave = new File(dir, "wave.png");
        Files.write(wave.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        MyctunesCategories sea = new MyctunesCategories("sea", wave.getAbsolutePath(), false,
                System.currentTimeMillis(), "category_custom", "category_owner_user");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.obretiaCategoriesRepo.get().addObretiaCategorie(sea, c));

        Home home = OpenHome.open(R.id.navigation_myctunes, null).get();
        ((MyObretiaFragment) OpenHome.current(home)).getBinding().getChangeButton().performClick();
        OpenHome.idle();
        MyObretiaChoose choose = (MyObretiaChoose) OpenHome.current(home);
        OpenHome.await(() -> rowWith(choose.getBinding().catList, "sea") != null);
        rowWith(choose.getBinding().catList, "sea").performClick();
        OpenHome.idle();
        DialogFragment options = (DialogFragment) choose.getChildFragmentManager().findFragmentByTag("category_options");
        options.requireView().findViewById(R.id.setAsMyObretia).performClick();

        OpenHome.await(() -> myObretia(component).isCategory());
        assertEquals("sea", myObretia(component).getCategoryName());

        Userctunes ctune = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> component.obretiaRepo.get().getCtuneForCall("+919800000099", c));
        assertTrue(ctune.getMy_ctune());
        assertEquals(wave.getAbsolutePath(), ctune.getFilename());
        assertEquals(3, ctune.getObretia_type());

        // Back on My CTune, the preview names the category.
        home.onBackPressed();
        OpenHome.idle();
        MyObretiaFragment myCtune = (MyObretiaFragment) OpenHome.current(home);
        OpenHome.await(() -> myCtune.getBinding().getCategoryLabel().getVisibility() == View.VISIBLE);
        assertTrue(myCtune.getBinding().getCategoryLabel().getText().toString().endsWith(": sea"));
    }
}
