package app.di;

import retrofit2.Retrofit;

/**
 * Creates the ChannelService from the "Mw" Retrofit instance. The helper null-checks the scope and
 * the parameters.
 */
public final class ChannelServiceFactory extends runtime.Definition implements functions.Function2 {
    public static final ChannelServiceFactory instance;

    static {
        instance = new ChannelServiceFactory();
    }

    public ChannelServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        qualifiers.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (params.ParametersHolder) obj2, "it", "Mw");
        return (api.ChannelService) ((Retrofit) scope.get(runtime.JvmClassMapping.kotlinClass(Retrofit.class), qualifier, null)).create(api.ChannelService.class);
    }
}
