package app.di;

import interceptor.AuthInterceptor;
import interceptor.HeaderInterceptor;
import app.device.RenewSessionInterceptor;

/**
 * Assembles the HTTP client from three interceptors resolved from the scope, plus a logging
 * interceptor.
 */
public final class HttpClientDefinition extends yc.i_2 implements xc.p_2 {
    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        od.z_2.a_2 clientBuilder = new od.z_2.a_2();
        // Interceptors are added in this order: auth, renew-session, then header. Reordering them
        // changes the order in which they see each request.
        clientBuilder.a((od.w_2) scope.a(yc.o_2.a(AuthInterceptor.class), null, null));
        clientBuilder.a((od.w_2) scope.a(yc.o_2.a(RenewSessionInterceptor.class), null, null));
        clientBuilder.a((od.w_2) scope.a(yc.o_2.a(HeaderInterceptor.class), null, null));
        // The logging step is attached after the three interceptors, so it is added to the builder
        // last.
        z9.a_2.a(clientBuilder, new za.a_2(LogSink.INSTANCE));
        return new od.z_2(clientBuilder);
    }
}
