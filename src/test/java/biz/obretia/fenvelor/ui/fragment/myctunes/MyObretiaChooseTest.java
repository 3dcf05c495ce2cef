package biz.obretia.fenvelor.ui.fragment.myctunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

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
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;
import biz.obretia.fenvelor.ui.activities.categories.ViewCategories;
import host.Host;
import host.OpenHome;
import host.Phones;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A category chosen on the My CTune screen is stored and plays for a number with no ctune of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** A user category with an image file per name (none: one named after it) in its folder, as finished downloads leave them; returns the first. */
    private static File addCategory(ApplicationComponent component, String name, String... files) throws Exception {
        List<String> paths = new ArrayList<>();
        for (String each : files.length == 0 ? new String[] {name} : files) {
            File file = new File(CacheFileManager.INSTANCE.getCategoryDirectory(name), each + ".png");
            Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            paths.add(file.getAbsolutePath());
        }
        MyctunesCategories category = new MyctunesCategories(name, String.join(", ", paths), false,
                System.currentTimeMillis(), "category_custom", "category_owner_user");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.obretiaCategoriesRepo.get().addObretiaCategorie(category, c));
        return new File(paths.get(0));
    }

    /** Makes the file a picture of one colour. */
    private static void paint(File file, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (java.io.OutputStream out = Files.newOutputStream(file.toPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The colour in the middle of what the image view draws (0 while it has nothing). */
    private static int drawnColour(View view) {
        ImageView image = (ImageView) view;
        if (image == null || image.getDrawable() == null || image.getWidth() == 0) return 0;
        Bitmap shot = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shot));
        return shot.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /** My CTune's "change" button, then the chooser's category row and its options sheet; returns the sheet's view. */
    private static View categoryOptions(Home home, String name) {
        if (OpenHome.current(home) instanceof MyObretiaFragment) {
            ((MyObretiaFragment) OpenHome.current(home)).getBinding().getChangeButton().performClick();
            OpenHome.idle();
        }
        MyObretiaChoose choose = (MyObretiaChoose) OpenHome.current(home);
        OpenHome.await(() -> rowWith(choose.getBinding().catList, name) != null);
        rowWith(choose.getBinding().catList, name).performClick();
        OpenHome.idle();
        return ((DialogFragment) choose.getChildFragmentManager().findFragmentByTag("category_options")).requireView();
    }

    @Test
    public void aChosenCategoryIsStoredAndPlaysForCallsWithoutTheirOwnCtune() throws Exception {
        ApplicationComponent component = Phones.component();
        File wave = addCategory(component, "sea");

        Home home = OpenHome.open(R.id.navigation_myctunes, null).get();
        // Troubleshooting from the drawer over the chooser, then Back: the chooser lists its categories again.
        ((MyObretiaFragment) OpenHome.current(home)).getBinding().getChangeButton().performClick();
        OpenHome.idle();
        home.getNavigationView().getMenu().performIdentifierAction(R.id.navigation_troubleshoot, 0);
        OpenHome.idle();
        home.onBackPressed();
        OpenHome.idle();
        MyObretiaChoose choose = (MyObretiaChoose) OpenHome.current(home);
        OpenHome.await(() -> rowWith(choose.getBinding().catList, "sea") != null);
        assertNotNull("the chooser's categories after Back", rowWith(choose.getBinding().catList, "sea"));
        List<Throwable> crashes = Host.recordCrashes();
        Host.tap(categoryOptions(home, "sea").findViewById(R.id.setAsMyObretia));
        assertEquals("the chooser's banner load threw", List.of(), crashes);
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

    /** Manage: the category that is My CTune is not deleted; another one goes with its files. */
    @Test
    public void theCurrentCategoryStaysAnotherIsDeletedWithItsFiles() throws Exception {
        ApplicationComponent component = Phones.component();
        addCategory(component, "sea");
        File hill = addCategory(component, "hills");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> component.dataManager.get().updateMyObretia(MyObretia.Companion.category("sea"), false, c));

        Home home = OpenHome.open(R.id.navigation_myctunes, null).get();
        Host.tap(categoryOptions(home, "sea").findViewById(R.id.deleteCategory));
        OpenHome.idle();
        assertEquals(home.getString(R.string.current_cant_delete), ShadowToast.getTextOfLatestToast());
        Host.tap(categoryOptions(home, "hills").findViewById(R.id.deleteCategory));
        OpenHome.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OpenHome.await(() -> !hill.exists());
        assertEquals(home.getString(R.string.delete_success, "hills"), ShadowToast.getTextOfLatestToast());

        assertFalse(hill.getParentFile().exists());
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> component.obretiaCategoriesRepo.get().getCategoriesSource().findByName("hills", c)));
        MyctunesCategories sea = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> component.obretiaCategoriesRepo.get().getCategoriesSource().findByName("sea", c));
        assertEquals("sea", sea.getCategory_name());
    }

    /** View: the chooser's "view" opens the category's images; a tapped one shows full screen. */
    @Test
    public void aCategoryOpensFromTheChooserAndATappedImageShowsFullScreen() throws Exception {
        File dawn = addCategory(Phones.component(), "sky", "dawn", "dusk");
        String dusk = new File(dawn.getParentFile(), "dusk.png").getAbsolutePath();
        paint(dawn, Color.RED);
        paint(new File(dusk), Color.GREEN);

        Home home = OpenHome.open(R.id.navigation_myctunes, null).get();
        Host.tap(categoryOptions(home, "sky").findViewById(R.id.viewCategory));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewCategories.class.getName(), open.getComponent().getClassName());
        ViewCategories category = Robolectric.buildActivity(ViewCategories.class, open).setup().get();
        assertEquals(List.of(dawn.getAbsolutePath(), dusk), category.imageAdapter.categories);

        RecyclerView grid = category.findViewById(R.id.recyclerView);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview);
        OpenHome.await(() -> drawnColour(cell) == Color.RED);
        assertEquals("the first picture in its grid cell", Color.RED, drawnColour(cell));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        Intent full = shadowOf(category).getNextStartedActivity();
        assertEquals(FullscreenImageViewer.class.getName(), full.getComponent().getClassName());
        FullscreenImageViewer viewer = Robolectric.buildActivity(FullscreenImageViewer.class, full).setup().get();
        OpenHome.await(() -> viewer.imageAdapter != null);
        assertEquals(List.of(dawn.getAbsolutePath(), dusk), viewer.imageAdapter.items);
        OpenHome.idle();
        assertEquals(1, viewer.layoutManager.findFirstCompletelyVisibleItemPosition());
        OpenHome.await(() -> drawnColour(viewer.layoutManager.findViewByPosition(1)) == Color.GREEN);
        assertEquals("the tapped picture full screen", Color.GREEN, drawnColour(viewer.layoutManager.findViewByPosition(1)));
        // Insets that come again (bars shown or hidden) leave the list on the tapped picture.
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(viewer.findViewById(R.id.fullscreenRoot),
                new androidx.core.view.WindowInsetsCompat.Builder().build());
        OpenHome.idle();
        assertEquals(1, viewer.layoutManager.findFirstCompletelyVisibleItemPosition());
    }
}
