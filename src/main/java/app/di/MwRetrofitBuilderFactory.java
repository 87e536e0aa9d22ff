package app.di;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance for the middleware API, with its base URL taken from a string
 * resource.
 */
public final class MwRetrofitBuilderFactory extends runtime.Definition implements functions.Function2 {
    public static final MwRetrofitBuilderFactory instance;

    static {
        instance = new MwRetrofitBuilderFactory();
    }

    public MwRetrofitBuilderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) obj2;
        checks.Intrinsics.checkNotNullParameter(scope, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(koinext.AndroidExt.androidContext(scope).getString(br.umtelecom.playtv.R.string.api_mw_base));
        // The HTTP client is looked up under the "MwProvider" name; resolution fails if no client
        // is registered under that name.
        qualifiers.StringQualifier clientQualifier = koinext.AndroidExt.named("MwProvider");
        builder.client((http.HttpClient) scope.get(runtime.JvmClassMapping.kotlinClass(http.HttpClient.class), clientQualifier, null));
        // The API converter is added before JSON, so it gets the first chance at each type,
        // because Retrofit tries converters in order.
        network.ApiConverterFactory apiConverterFactory = new network.ApiConverterFactory();
        builder.addConverterFactory(apiConverterFactory);
        converter.JsonConverterFactory jsonConverterFactory = converter.JsonConverterFactory.create((Moshi) scope.get(runtime.JvmClassMapping.kotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(jsonConverterFactory);
        return builder.build();
    }
}
