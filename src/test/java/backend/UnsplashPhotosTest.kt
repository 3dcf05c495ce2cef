package backend

import app.config.OutsideHosts
import app.unsplash.repository.PhotoRepo
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** PhotoRepo's random-photo search answered from the replacement server's media library. */
class UnsplashPhotosTest {
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() {
        server = ReplacementServer(0).start()
        OutsideHosts.unsplashBaseUrl = server.unsplashBaseUrl()
    }

    @After
    fun tearDown() = server.stop()

    private fun png(width: Int, height: Int): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out)
        return out.toByteArray()
    }

    @Test
    fun portraitPhotosOfTheTermComeBack() = runBlocking {
        val tall = server.addLibraryMedia("sunset", "tall.png", png(40, 60))
        server.addLibraryMedia("sunset", "wide.png", png(60, 40))
        server.addLibraryMedia("forest", "other.png", png(40, 60))

        val response = PhotoRepo().getRandomPhotos("sunset")!!
        assertTrue(response.isSuccessful)
        val photos = response.body()!!
        // Only the portrait picture filed under the term; its URL serves the stored file.
        assertEquals(listOf(tall), photos.map { it.urls?.regular })
        assertEquals(60, photos.single().height)
        assertTrue(PhotoRepo().getRandomPhotos("ocean")!!.body()!!.isEmpty())
    }
}
