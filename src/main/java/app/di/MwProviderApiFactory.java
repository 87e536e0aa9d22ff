package app.di;

import retrofit2.Retrofit;

/**
 * Creates the ProviderService from the "MwProvider" Retrofit instance. The helper null-checks the
 * scope and the parameters.
 */
public final class MwProviderApiFactory extends runtime.Definition implements functions.Function2 {
    public static final MwProviderApiFactory instance;

    static {
        instance = new MwProviderApiFactory();
    }

    public MwProviderApiFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        qualifiers.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (params.ParametersHolder) obj2, "it", "MwProvider");
        return (app.data.api.ProviderService) ((Retrofit) scope.get(runtime.JvmClassMapping.kotlinClass(Retrofit.class), qualifier, null)).create(app.data.api.ProviderService.class);
    }
}
