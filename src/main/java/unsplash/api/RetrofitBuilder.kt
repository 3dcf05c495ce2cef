package unsplash.api

import app.config.OutsideHosts
import okhttp3.OkHttpClient

/**
 * The HTTP client PhotoRepo's Retrofit uses: every request carries the app's Unsplash access key
 * (setting obretia.unsplash.accessKey) and asks for API version 1.
 */
object RetrofitBuilder {
    val accessKey: String = System.getProperty("obretia.unsplash.accessKey", "YOUR_UNSPLASH_ACCESS_KEY")

    val baseUrl: String get() = OutsideHosts.unsplashBaseUrl

    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header("Authorization", "Client-ID $accessKey")
                .header("Accept-Version", "v1")
                .build()
            chain.proceed(request)
        }
        .build()
}
