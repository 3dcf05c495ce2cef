package app.pexels;

import kotlin.coroutines.Continuation;

import biz.obretia.fenvelor.modules.pexels.model.PexelVideoResponse;

import dl.f_2;
import dl.t_2;

import zk.x_2;

/**
 * Both methods call the same search path with the same query parameters. They differ only in
 * parameter order.
 */
public interface PexelsApi {

    @f_2("videos/search")
    Object searchVideosPaged(
            @t_2("page") int page,
            @t_2("query") String query,
            @t_2("orientation") String orientation,
            @t_2("size") String size,
            @t_2("per_page") int perPage,
            Continuation<? super x_2<PexelVideoResponse>> continuation);


    /**
     * Callers must pass query before page here, which is the reverse of searchVideosPaged.
     */
    @f_2("videos/search")
    Object searchVideos(
            @t_2("query") String query,
            @t_2("page") int page,
            @t_2("orientation") String orientation,
            @t_2("size") String size,
            @t_2("per_page") int perPage,
            Continuation<? super x_2<PexelVideoResponse>> continuation);
}
