package app.di;

import api.ChannelService;
import retrofit2.Retrofit;

/**
 * Creates ChannelService from the Retrofit registered under "Mw", sharing its base URL and client.
 */
public final class MwApiAltDefinition extends yc.i_2 implements xc.p_2 {
    public static final MwApiAltDefinition INSTANCE = new MwApiAltDefinition();

    public MwApiAltDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        // The qualifier name must match the Mw Retrofit registration, or the lookup resolves a
        // different binding.
        final we.b_2 qualifier = QualifierFactory.createQualifier(single, "$receiver", it, "it", "Mw");
        ChannelService channelService;
        channelService = (ChannelService) ((Retrofit) single.a(yc.o_2.a(Retrofit.class), qualifier, null)).create(ChannelService.class);
        return channelService;
    }
}
