package app.di;

import od.OkHttpClient;
import ve.DefinitionParameters;
import xc.Function2;
import xe.Scope;
import yc.Lambda;

/**
 * Builds a plain OkHttpClient with a logging interceptor that writes through LogTreeAlt, and with
 * no other settings.
 */
public final class HttpClientModule extends Lambda implements Function2 {
    public static final HttpClientModule instance = new HttpClientModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(paramsHolder, "it");
        // A new builder is made on every call; singleton reuse, if any, comes from how this
        // factory is registered.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        z9.a_2.a(builder, new za.a_2(LogTreeAlt.instance));
        return new OkHttpClient(builder);
    }

    public HttpClientModule() {
        super(2);
    }
}
