/*
 * Koin definition that generates ProviderService from the Retrofit instance selected by the
 * qualifier QualifierFactory returns for the "MwProvider" name. A fresh lookup and create call
 * happen on every invoke.
 */
package app.di;

import retrofit2.Retrofit;

public final class MwProviderApiFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MwProviderApiFactory instance;

    static {
        instance = new MwProviderApiFactory();
    }

    public MwProviderApiFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "MwProvider");
        return (app.data.api.ProviderService) ((Retrofit) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null)).create(app.data.api.ProviderService.class);
    }
}
