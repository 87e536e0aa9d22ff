/*
 * Koin definition lambda that builds a new OkHttpClient with one HTTP logging interceptor, whose
 * log lines go to LogTreeAlt.INSTANCE.
 */
package app.di;

import okhttp3.OkHttpClient;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class HttpClientModule extends Lambda implements Function2 {
    public static final HttpClientModule instance = new HttpClientModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramsHolder, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor's level is not set here, so it keeps the library default. Added with
        // addInterceptor, it runs once per call rather than once per network hop.
        builder.addInterceptor(new okhttp3.logging.HttpLoggingInterceptor(LogTreeAlt.INSTANCE));
        return builder.build();
    }

    public HttpClientModule() {
        super(2);
    }
}
