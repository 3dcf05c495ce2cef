package app.network.auth

import app.prefs.DataManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

// Adds the API key, the JSON accept header, the stored bearer token and the extra headers to every request
class AuthInterceptor (private val config : DataManager, private val extraHeaders: HashMap<String, String> = hashMapOf()) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = mutableMapOf<String, String>()
        headers["API-KEY"] = "YOUR_API_KEY"
        headers["Accept"] = "application/json"

        // Blocks the OkHttp thread until the token flow emits; first() reads only its current
        // value.
        val token = runBlocking { config.apiTokenFlow.first() }

        if (!token.isNullOrEmpty()) {
            headers["Authorization"] = "Bearer $token"
        }

        // Added last, so an entry with the same key replaces the defaults above.
        headers.putAll(extraHeaders)

        val builder = chain.request().newBuilder()
        // addHeader appends, so headers already on the request remain.
        headers.forEach { (key, value) -> builder.addHeader(key, value) }
        return chain.proceed(builder.build())

    }
}
