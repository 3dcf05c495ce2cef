package app.pexels;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared HTTP client with a logging interceptor and the authorization interceptor.
 */
public final class PexelsClient {

    public static final PexelsClient INSTANCE = new PexelsClient();
    /**
     * Static and mutable. It is assigned once, in the static block, when the class is first
     * loaded.
     */
    public static OkHttpClient client;

    public PexelsClient() {
    }

    static {
        // Logs each request line and headers and the response code and headers (the logging
        // interceptor's HEADERS level; okhttp's logging-interceptor is not on the classpath).
        Interceptor loggingInterceptor = chain -> {
            Request request = chain.request();
            Log.d("PexelsClient", "--> " + request.method() + " " + request.url() + "\n" + request.headers());
            Response response = chain.proceed(request);
            Log.d("PexelsClient", "<-- " + response.code() + " " + request.url() + "\n" + response.headers());
            return response;
        };
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient.Builder builder = baseClient.newBuilder();
        // Interceptors are kept in the order added: logging first, then authorization.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new AuthInterceptor());
        client = builder.build();
    }
}
