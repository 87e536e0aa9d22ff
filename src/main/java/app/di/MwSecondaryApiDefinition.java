package app.di;

import api.ChannelCategoryService;
import retrofit2.Retrofit;

/**
 * Creates ChannelCategoryService from the Retrofit registered under "Mw", sharing its base URL and
 * client.
 */
public final class MwSecondaryApiDefinition extends yc.i_2 implements xc.p_2 {
    public static final MwSecondaryApiDefinition INSTANCE = new MwSecondaryApiDefinition();

    public MwSecondaryApiDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        // The qualifier name must match the Mw Retrofit registration, or the lookup resolves a
        // different binding.
        final we.b_2 qualifier = QualifierFactory.createQualifier(single, "$receiver", it, "it", "Mw");
        ChannelCategoryService channelCategoryService;
        channelCategoryService = (ChannelCategoryService) ((Retrofit) single.a(yc.o_2.a(Retrofit.class), qualifier, null)).create(ChannelCategoryService.class);
        return channelCategoryService;
    }
}
