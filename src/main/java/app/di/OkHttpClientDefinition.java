/*
 * Koin definition lambda that builds an OkHttpClient with two application interceptors: the
 * ApiInterceptor from the scope, then an HttpLoggingInterceptor that writes through LogTree to
 * Timber.
 */
package app.di;

import network.ApiInterceptor;

public final class OkHttpClientDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    public OkHttpClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.addInterceptor((okhttp3.Interceptor) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiInterceptor.class), null, null));

        // Being added second, the logger sees each request after ApiInterceptor has handled it and
        // each response before ApiInterceptor does.
        builder.addInterceptor(new okhttp3.logging.HttpLoggingInterceptor(LogTree.INSTANCE));

        return builder.build();
    }

}
