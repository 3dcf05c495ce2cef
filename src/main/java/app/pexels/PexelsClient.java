package app.pexels;

import bk.x_2;

/**
 * Shared HTTP client with a logging interceptor and the authorization interceptor.
 */
public final class PexelsClient {

    public static final PexelsClient INSTANCE = new PexelsClient();
    /**
     * Static and mutable. It is assigned once, in the static block, when the class is first
     * loaded.
     */
    public static x_2 client;

    public PexelsClient() {
    }

    static {
        mk.a_2 loggingInterceptor = new mk.a_2();
        loggingInterceptor.e(2);
        x_2 baseClient = new x_2();
        x_2.b_2 builder = new x_2.b_2(baseClient);
        // Interceptors are kept in the order added: logging first, then authorization.
        builder.e.add(loggingInterceptor);
        builder.e.add(new AuthInterceptor());
        client = new x_2(builder);
    }
}
