package app.pexels;

import bk.a0_2;
import bk.f0_2;
import bk.u_2;

import fk.f_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Every request passing through here gets the same fixed Authorization header value; there is no
 * per-call key.
 */
public class AuthInterceptor implements u_2 {

    @Override
    public f0_2 a(u_2.a_2 chain) throws IOException {

        f_2 realChain = (f_2) chain;

        a0_2 request = realChain.e;

        // requireNonNull throws a NullPointerException right away if the chain holds no request.
        a0_2.a_2 builder = new a0_2
                .a_2(Objects.requireNonNull(request));
        builder.c.a("Authorization", "YOUR_PEXELS_API_KEY");

        return realChain.b(builder.a(), realChain.b, realChain.c);
    }

}
