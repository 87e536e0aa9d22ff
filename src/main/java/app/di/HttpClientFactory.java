/*
 * Builds a second OkHttp client that carries only a JSON error interceptor and a logging
 * interceptor, with no session renewal or response interceptor as in ApiClientFactory. The error
 * interceptor is constructed here from the scope's Moshi, so each client owns one instead of using
 * the instance ApiClientFactory resolves from Koin. Logging is added last, so on responses it runs
 * before the error interceptor.
 */
package app.di;

import com.squareup.moshi.Moshi;
import app.player2.TrustAllSslConfigurer;
import okhttp3.OkHttpClient;
import interceptor.JsonErrorInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HttpClientFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, DefinitionParameters appFlavorx86ParametersHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorx86ParametersHolder, "it");
        OkHttpClient.Builder appFlavorarmv7Boolean = new OkHttpClient.Builder();
        // Moshi needs an unqualified definition in a loaded module; otherwise this lookup fails
        // and no client is built.
        appFlavorarmv7Boolean.addInterceptor(new JsonErrorInterceptor((Moshi) appFlavorx86Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null)));
        // Launcher builds may skip certificate verification when the resources turn it off
        if (kotlin.text.StringsKt.contains("acmeGooglePlayStore", "Launcher", true) &&
                !org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorx86Android).getResources().getBoolean(br.umtelecom.playtv.R.bool.verify_certificates)) {
            TrustAllSslConfigurer.disableCertificateChecks(appFlavorarmv7Boolean);
        }
        // Logs through LogcatLogger2, a separate logger object from the LogcatLogger used by
        // ApiClientFactory.
        appFlavorarmv7Boolean.addInterceptor(new HttpLoggingInterceptor(LogcatLogger2.INSTANCE));
        // build() fixes the interceptor list; changes made to the builder afterwards do not reach
        // the returned client.
        return appFlavorarmv7Boolean.build();
    }
}
