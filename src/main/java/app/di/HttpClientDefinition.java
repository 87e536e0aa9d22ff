/*
 * Koin definition lambda that builds a new OkHttp client on each run. Its chain runs three
 * interceptors resolved from the scope, then a logging interceptor.
 */
package app.di;

import interceptor.AuthInterceptor;
import interceptor.HeaderInterceptor;
import app.device.RenewSessionInterceptor;

public final class HttpClientDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so auth handling sees each
        // request before session renewal, header handling and logging.
        clientBuilder.addInterceptor((okhttp3.Interceptor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthInterceptor.class), null, null));
        clientBuilder.addInterceptor((okhttp3.Interceptor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RenewSessionInterceptor.class), null, null));
        clientBuilder.addInterceptor((okhttp3.Interceptor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, null));
        // Because the logger is added last, it sees the request after the other three have changed
        // it, and the response before they do.
        clientBuilder.addInterceptor(new okhttp3.logging.HttpLoggingInterceptor(LogSink.INSTANCE));
        return clientBuilder.build();
    }
}
