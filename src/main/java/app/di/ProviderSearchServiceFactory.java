/*
 * Koin definition for ProviderSearchService. It uses the Retrofit chosen by the qualifier
 * QualifierFactory returns for the "Provider" name, and a fresh lookup and create run on every
 * invoke.
 */
package app.di;

import retrofit2.Retrofit;

public final class ProviderSearchServiceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProviderSearchServiceFactory instance;

    static {
        instance = new ProviderSearchServiceFactory();
    }

    public ProviderSearchServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "Provider");
        // Retrofit validates that the class is an interface and returns a proxy that issues its
        // HTTP calls through the selected Retrofit's client.
        return (app.data.api.ProviderSearchService) ((Retrofit) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null)).create(app.data.api.ProviderSearchService.class);
    }
}
