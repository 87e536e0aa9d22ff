package app.di;

import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;

/**
 * Returns a Retrofit.Builder, not a built Retrofit, set up with the "WidevineProxy" client and the
 * Moshi converter.
 */
public final class WidevineProxyRetrofitDefinition extends yc.i_2 implements xc.p_2 {
    public static final WidevineProxyRetrofitDefinition INSTANCE = new WidevineProxyRetrofitDefinition();

    public WidevineProxyRetrofitDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(single, "$receiver");
        q3.e_2.j(it, "it");
        final Retrofit.Builder builder = new Retrofit.Builder();
        // This qualifier selects the client registered under "WidevineProxy"; an unqualified
        // lookup would resolve a different binding.
        final we.b_2 qualifier = kd.n_2.g("WidevineProxy");
        builder.client((od.z_2) single.a(yc.o_2.a(od.z_2.class), qualifier, null));
        final af.a_2 converterFactory = af.a_2.c((Moshi) single.a(yc.o_2.a(Moshi.class), null, null));
        builder.d.add(converterFactory);
        return builder;
    }
}
