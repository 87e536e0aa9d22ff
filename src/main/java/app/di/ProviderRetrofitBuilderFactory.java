package app.di;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance for the provider API, with a fixed base URL and the "Provider" HTTP
 * client.
 */
public final class ProviderRetrofitBuilderFactory extends runtime.Definition implements functions.Function2 {
    public static final ProviderRetrofitBuilderFactory instance;
    static {
        instance = new ProviderRetrofitBuilderFactory();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) obj2;
        checks.Intrinsics.checkNotNullParameter(scope, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://provider.example/");
        // This is a different named client from the one the middleware Retrofit uses.
        qualifiers.StringQualifier clientQualifier = koinext.AndroidExt.named("Provider");
        builder.client((http.HttpClient) scope.get(runtime.JvmClassMapping.kotlinClass(http.HttpClient.class), clientQualifier, null));
        // Converter order matters: Retrofit asks the API converter before the JSON one.
        network.ApiConverterFactory apiConverterFactory = new network.ApiConverterFactory();
        builder.addConverterFactory(apiConverterFactory);
        converter.JsonConverterFactory jsonConverterFactory = converter.JsonConverterFactory.create((Moshi) scope.get(runtime.JvmClassMapping.kotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(jsonConverterFactory);
        return builder.build();
    }

    public ProviderRetrofitBuilderFactory() {
        super(2);
    }
}
