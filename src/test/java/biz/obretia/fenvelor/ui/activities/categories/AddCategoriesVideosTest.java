package biz.obretia.fenvelor.ui.activities.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.prefs.CacheFileManager;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.DownloadFile;
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker;
import java.util.List;
import org.robolectric.shadows.ShadowActivity;

import backend.ReplacementServer;
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;
import host.OpenHome;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Videos: a random video category is filled from (the replacement) Pexels' search for its name. */
@RunWith(RobolectricTestRunner.class)
public class AddCategoriesVideosTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
        OpenHome.startProviders();
    }

    @After public void tearDown() { server.stop(); }

    private static MyctunesCategories stored(String name) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> Phones.component().obretiaCategoriesRepo.get().getCategoriesSource().findByName(name, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRandomVideoCategoryGetsThePexelsVideosOfItsName() throws Exception {
        String rain = server.addLibraryMedia("rain", "drops.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});

        AddCategoriesVideos add = Robolectric.buildActivity(AddCategoriesVideos.class).setup().get();
        host.Host.tap(add.binding.randomRadioButton);
        add.binding.categoryName.setText("Rain");
        host.Host.tap(add.binding.addCategory);
        OpenHome.await(() -> stored("Rain") != null);

        assertEquals(rain, stored("Rain").getCategory_images());
        assertEquals("category_random", stored("Rain").getCategory_type());
    }

    @Test
    public void anUnreachablePexelsGivesTheAddButtonBack() throws Exception {
        server.stop();
        AddCategoriesVideos add = Robolectric.buildActivity(AddCategoriesVideos.class).setup().get();
        host.Host.tap(add.binding.randomRadioButton);
        add.binding.categoryName.setText("Rain");
        host.Host.tap(add.binding.addCategory);
        OpenHome.await(() -> add.binding.addCategory.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, add.binding.addCategory.getVisibility());
        assertTrue(add.binding.progress.getVisibility() != android.view.View.VISIBLE);
    }

    /** The custom branch: a video picked in the Pexels picker (served by the replacement) is stored and queued. */
    @Test
    public void aVideoPickedInThePexelsPickerMakesACustomCategoryWithItsFileQueued() throws Exception {
        String waves = server.addLibraryMedia("surf", "waves.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});

        AddCategoriesVideos add = Robolectric.buildActivity(AddCategoriesVideos.class).setup().get();
        host.Host.tap(add.binding.customRadioButton);
        add.binding.categoryName.setText("Surf");
        OpenHome.idle();
        clickItem(add.binding.recyclerView, 0, 0);
        Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(PexelVideoPicker.class.getName(), intent.getComponent().getClassName());

        PexelVideoPicker picker = Robolectric.buildActivity(PexelVideoPicker.class, intent).setup().get();
        OpenHome.await(() -> picker.selection != null);
        clickItem(picker.binding.customVideosList, 0, R.id.checkRelative);
        picker.binding.doneSelection.performClick();
        ShadowActivity shadowPicker = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        shadowOf(add).receiveResult(intent, Activity.RESULT_OK, shadowPicker.getResultIntent());

        host.Host.tap(add.binding.addCategory);
        OpenHome.await(() -> stored("Surf") != null);
        assertEquals(waves, stored("Surf").getCategory_images());
        assertEquals("category_custom", stored("Surf").getCategory_type());
        List<DownloadFile> queued = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> Phones.component().downloadRepo.get().getAll(c));
        assertEquals(1, queued.size());
        assertEquals(waves, queued.get(0).getUrl());
        assertTrue(queued.get(0).getPath().startsWith(CacheFileManager.INSTANCE.getCategoryDirectory("Surf")));
    }

    /** Taps item [position] of [list] as a user does (its view [id], or the whole item for 0). */
    private static void clickItem(RecyclerView list, int position, int id) {
        OpenHome.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        host.Host.tap(id == 0 ? holder.itemView : holder.itemView.findViewById(id));
        OpenHome.idle();
    }
}
