package biz.obretia.fenvelor.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.home.NonUiInitJob;
import biz.obretia.fenvelor.data.othermodel.MyObretia;
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * With a user's random category chosen as My CTune, the daily refresh Home's start-up
 * schedules (NonUiInitJob.scheduleDailyRefresh) replaces the category's images with new random
 * photos from the (replacement) Unsplash search.
 */
public class DailyRefreshCustomCategoryImageWorkTest extends WorkerJobBase {

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private MyctunesCategories stored() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> component.obretiaCategoriesRepo.get().getCategoriesSource().findByName("sea", c));
    }

    @Test
    public void dailyRefreshSwapsTheChosenCategorysImages() throws Exception {
        signIn("+919812345678");
        Set<String> fresh = new HashSet<>(Arrays.asList(server.addLibraryMedia("sea", "wave1.png", png()),
                server.addLibraryMedia("sea", "wave2.png", png())));
        MyctunesCategories category = new MyctunesCategories("sea", "http://127.0.0.1:9/old1.png, http://127.0.0.1:9/old2.png",
                false, System.currentTimeMillis(), "category_random", "category_owner_user");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> component.obretiaCategoriesRepo.get().addObretiaCategorie(category, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dataManager.updateMyObretia(MyObretia.Companion.category("sea"), false, c));

        NonUiInitJob.scheduleDailyRefresh(app);
        waitUntil("the category's images to change", () -> !stored().getCategory_images().contains("old1"));

        String[] images = stored().getCategory_images().split(",");
        assertEquals(2, images.length);
        for (String image : images) assertFalse(image, !fresh.contains(image.trim()));
    }
}
