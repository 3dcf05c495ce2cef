package biz.obretia.fenvelor.ui.activities.categories;

import static org.junit.Assert.assertEquals;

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

/** J9 (videos): a random video category is filled from (the replacement) Pexels' search for its name. */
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
        add.binding.randomRadioButton.performClick();
        add.binding.categoryName.setText("Rain");
        add.binding.addCategory.performClick();
        OpenHome.await(() -> stored("Rain") != null);

        assertEquals(rain, stored("Rain").getCategory_images());
        assertEquals("category_random", stored("Rain").getCategory_type());
    }
}
