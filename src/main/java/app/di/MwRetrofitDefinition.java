/*
 * Koin definition lambda that builds the Retrofit instance for the URL returned by getMwUrl on the
 * DataModule's provider, using the OkHttpClient registered as "Mw". Unlike the INSTANCE-based
 * definitions it carries state: the DataModule given at construction, read on every invoke.
 */
package app.di;

import com.squareup.moshi.Moshi;
import network.ApiConverterFactory;
import retrofit2.Retrofit;

public final class MwRetrofitDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final DataModule config;

    public MwRetrofitDefinition(DataModule dataModule) {
        super(2);
        this.config = dataModule;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) object;
        org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) object2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read when the lambda runs, not when it is created, so it reflects the
        // provider at that moment.
        builder.baseUrl(config.provider.getMwUrl());
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("Mw");
        builder.client((okhttp3.OkHttpClient) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), qualifier, null));
        ApiConverterFactory converterFactory;
        converterFactory = new ApiConverterFactory();
        // Retrofit consults converter factories in the order they are added, so
        // ApiConverterFactory gets the first chance at each type and Moshi handles whatever it
        // declines.
        builder.addConverterFactory(converterFactory);
        retrofit2.converter.moshi.MoshiConverterFactory moshiConverterFactory;
        moshiConverterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create((Moshi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(moshiConverterFactory);
        return builder.build();
    }
}
