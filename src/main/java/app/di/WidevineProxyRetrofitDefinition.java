/*
 * Koin definition lambda that prepares a Retrofit.Builder with the OkHttpClient registered as
 * "WidevineProxy" and a Moshi converter, returning the builder itself rather than a built
 * Retrofit. No base URL is set here, and Retrofit's build requires one, so whoever receives the
 * builder has to add it before building.
 */
package app.di;

import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;

public final class WidevineProxyRetrofitDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final WidevineProxyRetrofitDefinition INSTANCE = new WidevineProxyRetrofitDefinition();

    public WidevineProxyRetrofitDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        final Retrofit.Builder builder = new Retrofit.Builder();
        final org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("WidevineProxy");
        // Only one converter factory is added, so unlike the "Mw" and "Sms" instances there is no
        // ApiConverterFactory ahead of Moshi.
        builder.client((okhttp3.OkHttpClient) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), qualifier, null));
        final retrofit2.converter.moshi.MoshiConverterFactory converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create((Moshi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(converterFactory);
        return builder;
    }
}
