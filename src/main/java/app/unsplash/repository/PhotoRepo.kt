/*
 * Builds one PhotoApi per instance from RetrofitBuilder's shared client and base URL with Gson
 * conversion. It exposes a single random-photo search that returns null on failure.
 */
package app.unsplash.repository

import biz.obretia.fenvelor.modules.unsplash.data.model.Photo
import com.google.gson.GsonBuilder
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unsplash.api.PhotoApi
import unsplash.api.RetrofitBuilder

class PhotoRepo {
    private val api: PhotoApi

    init {
        // Retrofit requires the base URL to end with "/"; the setting obretia.unsplash.baseUrl
        // points it elsewhere (OutsideHosts).
        val retrofit : Retrofit = Retrofit.Builder()
            .client(RetrofitBuilder.client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .baseUrl(RetrofitBuilder.baseUrl)
            .build()
        api = retrofit.create(PhotoApi::class.java)
    }

    suspend fun getRandomPhotos(
        term: String,
    ): Response<List<Photo>>? {
        // The search always asks for 30 portrait photos. A thrown exception, such as a network
        // failure, gives null. An HTTP error status still comes back as a Response, so callers
        // must check both.
        return try {
            api.getRandomPhotos(term, "portrait", 30)
        }catch (ex : Exception){
            ex.printStackTrace()
            null
        }
    }

}
