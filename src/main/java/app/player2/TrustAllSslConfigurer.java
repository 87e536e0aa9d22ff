/*
 * Configures TLS on an OkHttp client builder. It builds an SSL context from the platform's default
 * X509 trust manager and sets a hostname verifier that delegates to HttpsURLConnection's default
 * verifier. Certificates and hostnames are therefore checked as the platform defaults check them.
 * Any failure is printed, and the builder is still returned.
 */
package app.player2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class TrustAllSslConfigurer {

    public static final class AcceptAllHostnameVerifier implements HostnameVerifier {
        public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

        @Override
        public final boolean verify(String hostname, SSLSession session) {
            // Each check goes to the default verifier as it stands at call time.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        // A null KeyStore makes the factory load the platform's default trust store, and the first
        // X509TrustManager it offers is returned.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static final okhttp3.OkHttpClient.Builder disableCertificateChecks(okhttp3.OkHttpClient.Builder builder) {
        try {
            X509TrustManager trustAllManager = defaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // OkHttp takes the trust manager that backs the socket factory together with the
            // factory itself.
            builder.sslSocketFactory(sslSocketFactory, trustAllManager);
            AcceptAllHostnameVerifier newVerifier = AcceptAllHostnameVerifier.INSTANCE;
            builder.hostnameVerifier(newVerifier);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return builder;
    }
}
