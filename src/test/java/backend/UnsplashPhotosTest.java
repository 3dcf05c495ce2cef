package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.OutsideHosts;
import app.unsplash.repository.PhotoRepo;
import biz.obretia.fenvelor.modules.unsplash.data.model.Photo;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import javax.imageio.ImageIO;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

/** PhotoRepo's random-photo search answered from the replacement server's media library. */
public class UnsplashPhotosTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReplacementServer(0).start();
        OutsideHosts.unsplashBaseUrl = server.unsplashBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static Response<List<Photo>> search(String term) throws InterruptedException {
        PhotoRepo repo = new PhotoRepo();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.getRandomPhotos(term, cont));
    }

    @Test
    public void portraitPhotosOfTheTermComeBack() throws Exception {
        String tall = server.addLibraryMedia("sunset", "tall.png", png(40, 60));
        server.addLibraryMedia("sunset", "wide.png", png(60, 40));
        server.addLibraryMedia("forest", "other.png", png(40, 60));

        Response<List<Photo>> response = search("sunset");
        assertTrue(response.isSuccessful());
        // Only the portrait picture filed under the term comes back, with its size and media URL.
        assertEquals(1, response.body().size());
        Photo photo = response.body().get(0);
        assertEquals(tall, photo.getUrls().getRegular());
        assertEquals(60, photo.getHeight());
        assertTrue(search("ocean").body().isEmpty());
    }
}
