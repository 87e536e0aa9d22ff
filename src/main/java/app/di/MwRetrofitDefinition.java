package app.di;

import com.squareup.moshi.Moshi;
import network.ApiConverterFactory;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance for the "Mw" endpoint, taking its base URL from the provider held
 * by the DataModule.
 */
public final class MwRetrofitDefinition extends yc.i_2 implements xc.p_2 {
    public final DataModule config;

    public MwRetrofitDefinition(DataModule dataModule) {
        super(2);
        this.config = dataModule;
    }

    @Override
    public Object j(Object object, Object object2) {
        xe.a_2 single = (xe.a_2) object;
        ve.a_2 it = (ve.a_2) object2;
        q3.e_2.j(single, "$receiver");
        q3.e_2.j(it, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // The URL is read from config.provider each time j runs, so it reflects the provider at
        // that moment.
        builder.baseUrl(config.provider.getMwUrl());
        we.b_2 qualifier = kd.n_2.g("Mw");
        builder.client((od.z_2) single.a(yc.o_2.a(od.z_2.class), qualifier, null));
        ApiConverterFactory converterFactory;
        converterFactory = new ApiConverterFactory();
        // ApiConverterFactory is added before Moshi, so it is asked first for each type and Moshi
        // handles what it declines.
        builder.d.add(converterFactory);
        af.a_2 moshiConverterFactory;
        moshiConverterFactory = af.a_2.c((Moshi) single.a(yc.o_2.a(Moshi.class), null, null));
        builder.d.add(moshiConverterFactory);
        return builder.build();
    }
}
