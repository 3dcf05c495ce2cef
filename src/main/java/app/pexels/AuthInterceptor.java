/*
 * Adds an Authorization header with a fixed value to each request going through this interceptor,
 * then passes the rebuilt request on down the chain.
 */
package app.pexels;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Interceptor.Chain realChain = chain;

        Request request = realChain.request();

        Request.Builder builder = Objects.requireNonNull(request)
                .newBuilder();
        // addHeader appends rather than replaces, so a request that already has an Authorization
        // header ends up carrying two values.
        builder.addHeader("Authorization", "YOUR_PEXELS_API_KEY");

        return realChain.proceed(builder.build());
    }

}
