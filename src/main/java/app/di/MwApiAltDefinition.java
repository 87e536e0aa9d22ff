/*
 * Koin definition lambda that creates a Retrofit proxy for ChannelService from the Retrofit
 * instance registered under the "Mw" qualifier.
 */
package app.di;

import api.ChannelService;
import retrofit2.Retrofit;

public final class MwApiAltDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MwApiAltDefinition INSTANCE = new MwApiAltDefinition();

    public MwApiAltDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        // QualifierFactory null-checks both arguments and returns the "Mw" qualifier, so the
        // lookup below succeeds only if a Retrofit definition exists under that name.
        final org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(single, "$receiver", it, "it", "Mw");
        ChannelService channelService;
        channelService = (ChannelService) ((Retrofit) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(ChannelService.class);
        return channelService;
    }
}
