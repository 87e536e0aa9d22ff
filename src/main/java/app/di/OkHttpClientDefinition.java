package app.di;

import network.ApiInterceptor;

/**
 * Builds the HTTP client with ApiInterceptor added first and the logging setup applied after it.
 */
public final class OkHttpClientDefinition extends yc.i_2 implements xc.p_2 {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    public OkHttpClientDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(single, "$receiver");
        q3.e_2.j(it, "it");

        od.z_2.a_2 builder = new od.z_2.a_2();
        builder.a((od.w_2) single.a(yc.o_2.a(ApiInterceptor.class), null, null));

        // Log lines from this client are routed through LogTree to cf.a_2.a.
        z9.a_2.a(builder, new za.a_2(LogTree.INSTANCE));

        return new od.z_2(builder);
    }

}
