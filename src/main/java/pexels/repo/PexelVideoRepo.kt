package pexels.repo

import app.config.OutsideHosts
import app.pexels.PexelsApi
import app.pexels.PexelsClient
import biz.obretia.fenvelor.modules.pexels.model.PexelVideoResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Pexels video search for the category screens and the daily category refresh: portrait videos,
 * six a page (the refresh picks a random page of six from totalResults). Any failure, including
 * an unset host, gives null, which callers show as "unreachable".
 */
class PexelVideoRepo {
    private val api: PexelsApi by lazy {
        Retrofit.Builder()
            .client(PexelsClient.client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(OutsideHosts.pexelsBaseUrl!!)
            .build()
            .create(PexelsApi::class.java)
    }

    /** One page ([maxPhotos] is the page number) of videos matching [id], a category name. */
    suspend fun getRandomVideos(id: String, maxPhotos: Int): Response<PexelVideoResponse>? {
        return try {
            call { api.searchVideos(id, maxPhotos, ORIENTATION, SIZE, PER_PAGE, it) }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /** The picker's paged list for [query]. */
    suspend fun loadTrendingVideos(page: Int, query: String): Response<PexelVideoResponse>? {
        return try {
            call { api.searchVideosPaged(page, query, ORIENTATION, SIZE, PER_PAGE, it) }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    // PexelsApi is a Java interface with the continuation as its last parameter; this hands it the
    // current one, as a Kotlin suspend call would.
    @Suppress("UNCHECKED_CAST")
    private suspend fun call(block: (kotlin.coroutines.Continuation<Response<PexelVideoResponse>>) -> Any?): Response<PexelVideoResponse> =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { cont ->
            block(cont)
        }

    companion object {
        const val ORIENTATION = "portrait"
        const val SIZE = "medium"
        const val PER_PAGE = 6
    }
}
