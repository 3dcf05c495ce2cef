package app.pexels;

import okhttp3.OkHttpClient;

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
        mk.a_2 loggingInterceptor = new mk.a_2();
        loggingInterceptor.e(2);
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient.Builder builder = baseClient.newBuilder();
        // Interceptors are kept in the order added: logging first, then authorization.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new AuthInterceptor());
        client = builder.build();
    }
}
