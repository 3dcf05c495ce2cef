/*
 * Declares two Retrofit video search endpoints that hit the same path with the same query
 * parameters. Each one returns its Response through a Kotlin continuation, so Java callers see
 * them as suspending calls.
 */
package app.pexels;

import kotlin.coroutines.Continuation;

import biz.obretia.fenvelor.modules.pexels.model.PexelVideoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Response;

public interface PexelsApi {

    /**
     * Takes page before query, which is the reverse of searchVideos below; a swapped call still
     * compiles only when the types line up, so check the argument order.
     */
    @GET("videos/search")
    Object searchVideosPaged(
            @Query("page") int page,
            @Query("query") String query,
            @Query("orientation") String orientation,
            @Query("size") String size,
            @Query("per_page") int perPage,
            Continuation<? super Response<PexelVideoResponse>> continuation);


    @GET("videos/search")
    Object searchVideos(
            @Query("query") String query,
            @Query("page") int page,
            @Query("orientation") String orientation,
            @Query("size") String size,
            @Query("per_page") int perPage,
            Continuation<? super Response<PexelVideoResponse>> continuation);
}
