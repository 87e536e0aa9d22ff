package app.di;

import com.squareup.moshi.Moshi;
import app.player2.TrustAllSslConfigurer;
import http.HttpClient;
import http.Interceptor;
import interceptor.JsonErrorInterceptor;
import interceptor.JsonResponseInterceptor;
import logging.LoggingInterceptor;
import network.ErrorMessages;
import parameter.ParametersHolder;
import scope.Scope;
import app.device.RenewSessionInterceptor;

public final class ApiClientFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public ApiClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.addInterceptor((Interceptor) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(JsonErrorInterceptor.class), null, null));
        builder.addInterceptor((Interceptor) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(RenewSessionInterceptor.class), null, null));
        builder.addInterceptor(new JsonResponseInterceptor((Moshi) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(Moshi.class), null, null), 1));
        // Launcher builds may skip certificate verification when the resources turn it off
        if (app.regex.StringSearchKt.contains("acmeGooglePlayStore", "Launcher", true) &&
                !dsl.AndroidExt.androidContext(appFlavorarmv7Android).getResources().getBoolean(br.umtelecom.playtv.R.bool.verify_certificates)) {
            TrustAllSslConfigurer.disableCertificateChecks(builder);
        }
        ErrorMessages.attach(builder, new LoggingInterceptor(LogcatLogger.INSTANCE));
        return new HttpClient(builder);
    }
}
