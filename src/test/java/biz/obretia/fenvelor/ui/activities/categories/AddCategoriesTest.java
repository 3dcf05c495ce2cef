package biz.obretia.fenvelor.ui.activities.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import app.prefs.ApplicationComponent;
import app.prefs.CacheFileManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.DownloadFile;
import biz.obretia.fenvelor.data.othermodel.MyObretia;
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto;
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity;
import host.OpenHome;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Photos picked in the Unsplash picker from (the replacement) Unsplash make a category that is stored with its files queued for download. */
@RunWith(RobolectricTestRunner.class)
public class AddCategoriesTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
        OpenHome.startProviders();
    }

    @After public void tearDown() { server.stop(); }

    private static MyctunesCategories stored(ApplicationComponent component, String name) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> component.obretiaCategoriesRepo.get().getCategoriesSource().findByName(name, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unsplashPhotosMakeACategoryStoredWithItsFilesQueued() throws Exception {
        ApplicationComponent component = Phones.component();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        String dawn = server.addLibraryMedia("sunset", "dawn.png", png);
        String dusk = server.addLibraryMedia("sunset", "dusk.png", png);
        String noon = server.addLibraryMedia("sunset", "noon.png", png);

        AddCategories add = Robolectric.buildActivity(AddCategories.class).setup().get();
        host.Host.tap(add.binding.addImageMain);
        OpenHome.idle();
        DialogFragment where = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("choose_where");
        host.Host.tap(where.requireView().findViewById(R.id.pickFromUnsplash));
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertNotNull(picker.resolveActivity(add.getPackageManager()));
        // The picker lists the server's photos for the typed term; dawn and dusk are checked, Done.
        UnsplashPickerActivity unsplash = Robolectric.buildActivity(UnsplashPickerActivity.class, picker).setup().get();
        ((EditText) unsplash.findViewById(android.R.id.input)).setText("sunset");
        ListView photos = unsplash.findViewById(android.R.id.list);
        OpenHome.await(() -> photos.getCount() == 3);
        for (int i = 0; i < photos.getCount(); i++) {
            if (!noon.equals(((UnsplashPhoto) photos.getItemAtPosition(i)).getUrls().getRegular())) shadowOf(photos).performItemClick(i);
        }
        unsplash.findViewById(android.R.id.button1).performClick();
        shadowOf(add).receiveResult(picker, shadowOf(unsplash).getResultCode(), shadowOf(unsplash).getResultIntent());
        // Both removed with their x: the strip empties and the large add button is back; then picked again.
        for (int i = 0; i < 2; i++) {
            host.Host.tap(add.binding.imageLayout.getChildAt(0).findViewById(R.id.remove_attachment));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(0, add.binding.imageLayout.getChildCount());
        host.Host.onScreen(add.binding.addImageMain);
        shadowOf(add).receiveResult(picker, shadowOf(unsplash).getResultCode(), shadowOf(unsplash).getResultIntent());
        // With pictures picked, the strip's add tile offers the same choice of where to pick more.
        OpenHome.idle();
        assertNull(add.getSupportFragmentManager().findFragmentByTag("choose_where"));
        host.Host.tap(add.binding.imageLayout.findViewById(R.id.addImage));
        OpenHome.idle();
        assertNotNull(add.getSupportFragmentManager().findFragmentByTag("choose_where"));
        ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("choose_where")).dismiss();

        host.Host.tap(add.binding.customRadioButton);
        add.binding.categoryName.setText("Sunset");
        host.Host.tap(add.binding.addCategory);
        OpenHome.await(() -> stored(component, "Sunset") != null);

        MyctunesCategories category = stored(component, "Sunset");
        assertEquals(Set.of(dawn, dusk), Set.of(category.getCategory_images().split(", ")));
        assertEquals("category_custom", category.getCategory_type());
        List<DownloadFile> queued = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> component.downloadRepo.get().getAll(c));
        Set<String> urls = new HashSet<>();
        for (DownloadFile file : queued) {
            urls.add(file.getUrl());
            assertTrue(file.getPath(), file.getPath().startsWith(CacheFileManager.INSTANCE.getCategoryDirectory("Sunset")));
        }
        assertEquals(new HashSet<>(List.of(dawn, dusk)), urls);

        // "Set as My CTune now?" - Set.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OpenHome.await(add::isFinishing);
        MyObretia mine = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(component.dataManager.get().getMyObretiaFlow(), c));
        assertEquals("Sunset", mine.getCategoryName());
        assertTrue(mine.isCategory());
    }

    @Test
    public void aCategoryWithNoNameOrNoImagesIsRefused() throws Exception {
        AddCategories add = Robolectric.buildActivity(AddCategories.class).setup().get();
        host.Host.tap(add.binding.customRadioButton);
        host.Host.tap(add.binding.addCategory);
        OpenHome.idle();
        assertTrue(OpenHome.texts(add.getWindow().getDecorView()).contains(add.getString(R.string.enter_category_name)));
        add.binding.categoryName.setText("Empty");
        host.Host.tap(add.binding.addCategory);
        OpenHome.idle();
        assertTrue(OpenHome.texts(add.getWindow().getDecorView()).contains(add.getString(R.string.no_images_selected)));
        assertNull(stored(Phones.component(), "Empty"));
    }

    /** The random branch: the category's name is searched on (the replacement) Unsplash and its photos, when it has some, are stored. */
    @Test
    public void aRandomCategoryGetsTheServersPhotosOfItsName() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        String wave = server.addLibraryMedia("ocean", "wave.png", png.toByteArray());

        AddCategories add = Robolectric.buildActivity(AddCategories.class).setup().get();
        host.Host.tap(add.binding.randomRadioButton);
        // A name that Unsplash has no photos of stores no category.
        add.binding.categoryName.setText("Desert");
        host.Host.tap(add.binding.addCategory);
        OpenHome.await(() -> OpenHome.texts(add.getWindow().getDecorView()).contains(add.getString(R.string.unplash_not_available)));
        assertTrue(OpenHome.texts(add.getWindow().getDecorView()).contains(add.getString(R.string.unplash_not_available)));
        assertNull(stored(Phones.component(), "Desert"));
        add.binding.categoryName.setText("Ocean");
        host.Host.tap(add.binding.addCategory);
        OpenHome.await(() -> stored(Phones.component(), "Ocean") != null);
        assertEquals(wave, stored(Phones.component(), "Ocean").getCategory_images());
        assertEquals("category_random", stored(Phones.component(), "Ocean").getCategory_type());
    }
}
