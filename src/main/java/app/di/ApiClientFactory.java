/*
 * Builds the OkHttp client used for API calls, resolving its interceptors and Moshi from the Koin
 * scope it is invoked with. For requests, interceptors run in the order they are added, and for
 * responses they run in reverse. So the JSON error interceptor sees every response last, and the
 * logging interceptor, added at the end, sits closest to the network among them. The shared
 * INSTANCE serves as the creation function of a Koin definition.
 */
package app.di;

import com.squareup.moshi.Moshi;
import app.player2.TrustAllSslConfigurer;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import interceptor.JsonErrorInterceptor;
import interceptor.JsonResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.device.RenewSessionInterceptor;

public final class ApiClientFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public ApiClientFactory() {
        // The arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        // Both arguments are null-checked first, so a null scope or parameter holder throws before
        // anything is built; the parameters are otherwise unused.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor((Interceptor) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(JsonErrorInterceptor.class), null, null));
        // RenewSessionInterceptor comes from the scope, so it needs its own unqualified definition
        // in a loaded module or this lookup fails.
        builder.addInterceptor((Interceptor) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(RenewSessionInterceptor.class), null, null));
        // This response interceptor is constructed directly with 1 as its second argument, whereas
        // ModelAdapterFactory passes 0, so each client built here owns its own instance.
        builder.addInterceptor(new JsonResponseInterceptor((Moshi) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null), 1));
        // Launcher builds may skip certificate verification when the resources turn it off
        if (kotlin.text.StringsKt.contains("acmeGooglePlayStore", "Launcher", true) &&
                !org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorarmv7Android).getResources().getBoolean(br.umtelecom.playtv.R.bool.verify_certificates)) {
            TrustAllSslConfigurer.disableCertificateChecks(builder);
        }
        builder.addInterceptor(new HttpLoggingInterceptor(LogcatLogger.INSTANCE));
        // Each invocation builds a new client; whether one is shared depends on the Kind of the
        // definition that registers this function.
        return builder.build();
    }
}
