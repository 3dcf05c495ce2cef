package unsplash.api

import biz.obretia.fenvelor.modules.unsplash.data.model.Photo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Unsplash random photos (relative to OutsideHosts.unsplashBaseUrl): up to [count] photos
 * matching [query] in the given orientation.
 */
interface PhotoApi {
    @GET("photos/random")
    suspend fun getRandomPhotos(
        @Query("query") query: String,
        @Query("orientation") orientation: String,
        @Query("count") count: Int
    ): Response<List<Photo>>
}
