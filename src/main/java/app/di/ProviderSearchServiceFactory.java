package app.di;

import retrofit2.Retrofit;

/**
 * Creates the ProviderSearchService from the "Provider" Retrofit instance. The helper null-checks
 * the scope and the parameters.
 */
public final class ProviderSearchServiceFactory extends runtime.Definition implements functions.Function2 {
    public static final ProviderSearchServiceFactory instance;

    static {
        instance = new ProviderSearchServiceFactory();
    }

    public ProviderSearchServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        qualifiers.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (params.ParametersHolder) obj2, "it", "Provider");
        return (app.data.api.ProviderSearchService) ((Retrofit) scope.get(runtime.JvmClassMapping.kotlinClass(Retrofit.class), qualifier, null)).create(app.data.api.ProviderSearchService.class);
    }
}
