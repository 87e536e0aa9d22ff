/*
 * Koin definition that produces the ChannelService API. It resolves a Retrofit instance from the
 * scope, selected by the qualifier QualifierFactory returns for the "Mw" name, and has it generate
 * an implementation of the interface.
 */
package app.di;

import retrofit2.Retrofit;

public final class ChannelServiceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ChannelServiceFactory instance;

    static {
        instance = new ChannelServiceFactory();
    }

    public ChannelServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "Mw");
        // Retrofit.create returns a proxy that turns interface calls into HTTP requests against
        // that Retrofit's base URL and client.
        return (api.ChannelService) ((Retrofit) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null)).create(api.ChannelService.class);
    }
}
