package app.di;

import com.squareup.moshi.Moshi;
import app.player2.TrustAllSslConfigurer;
import http.HttpClient;
import interceptor.JsonErrorInterceptor;
import logging.LoggingInterceptor;
import network.ErrorMessages;
import parameter.ParametersHolder;
import scope.Scope;

public final class HttpClientFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, ParametersHolder appFlavorx86ParametersHolder) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorx86ParametersHolder, "it");
        HttpClient.Builder appFlavorarmv7Boolean = new HttpClient.Builder();
        appFlavorarmv7Boolean.addInterceptor(new JsonErrorInterceptor((Moshi) appFlavorx86Android.get(runtime.JvmClassMapping.getKotlinClass(Moshi.class), null, null)));
        // Launcher builds may skip certificate verification when the resources turn it off
        if (app.regex.StringSearchKt.contains("acmeGooglePlayStore", "Launcher", true) &&
                !dsl.AndroidExt.androidContext(appFlavorx86Android).getResources().getBoolean(br.umtelecom.playtv.R.bool.verify_certificates)) {
            TrustAllSslConfigurer.disableCertificateChecks(appFlavorarmv7Boolean);
        }
        ErrorMessages.attach(appFlavorarmv7Boolean, new LoggingInterceptor(LogcatLogger2.INSTANCE));
        return new HttpClient(appFlavorarmv7Boolean);
    }
}
