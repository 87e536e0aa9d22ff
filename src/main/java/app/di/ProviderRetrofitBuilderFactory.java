/*
 * Creates a new Retrofit instance on each call, following the same steps as
 * MwRetrofitBuilderFactory. It reads the api_provider_base resource and the OkHttpClient named
 * "Provider", while Moshi comes from the scope unqualified.
 */
package app.di;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance for the provider API, with the base URL of the provider setting and the "Provider" HTTP
 * client.
 */
public final class ProviderRetrofitBuilderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProviderRetrofitBuilderFactory instance;
    static {
        instance = new ProviderRetrofitBuilderFactory();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // The resource value must end in "/", or Retrofit rejects it as a base URL.
        builder.baseUrl(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getString(br.umtelecom.playtv.R.string.api_provider_base));
        org.koin.core.qualifier.StringQualifier clientQualifier = org.koin.core.qualifier.QualifierKt.named("Provider");
        builder.client((okhttp3.OkHttpClient) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(okhttp3.OkHttpClient.class), clientQualifier, null));
        network.ApiConverterFactory apiConverterFactory = new network.ApiConverterFactory();
        // Added before Moshi, so ApiConverterFactory gets the first chance to convert each type.
        // Moshi handles only the types it returns null for.
        builder.addConverterFactory(apiConverterFactory);
        // The unqualified Moshi lookup means both Retrofit builders share whatever single Moshi
        // definition the scope holds.
        retrofit2.converter.moshi.MoshiConverterFactory jsonConverterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create((Moshi) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(jsonConverterFactory);
        // build would throw without the base URL set above.
        return builder.build();
    }

    public ProviderRetrofitBuilderFactory() {
        super(2);
    }
}
