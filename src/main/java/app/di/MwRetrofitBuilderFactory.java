/*
 * Assembles a Retrofit instance. Its base URL comes from the api_mw_base string resource of the
 * Android context, its HTTP client is the OkHttpClient registered as "MwProvider", and it uses two
 * converter factories: the app's ApiConverterFactory ahead of a Moshi converter built on the
 * scope's unqualified Moshi. A new instance is built per invoke.
 */
package app.di;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

public final class MwRetrofitBuilderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MwRetrofitBuilderFactory instance;

    static {
        instance = new MwRetrofitBuilderFactory();
    }

    public MwRetrofitBuilderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in "/", so the resource value must
        // keep that trailing slash.
        builder.baseUrl(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getString(br.umtelecom.playtv.R.string.api_mw_base));
        org.koin.core.qualifier.StringQualifier clientQualifier = org.koin.core.qualifier.QualifierKt.named("MwProvider");
        builder.client((okhttp3.OkHttpClient) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(okhttp3.OkHttpClient.class), clientQualifier, null));
        network.ApiConverterFactory apiConverterFactory = new network.ApiConverterFactory();
        // Retrofit consults converter factories in the order they were added. ApiConverterFactory
        // therefore gets the first chance at each body type, and Moshi only sees the types it
        // returns null for.
        builder.addConverterFactory(apiConverterFactory);
        retrofit2.converter.moshi.MoshiConverterFactory jsonConverterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create((Moshi) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(jsonConverterFactory);
        // build succeeds because baseUrl was set above; without it Retrofit throws
        // IllegalStateException.
        return builder.build();
    }
}
