/*
 * Koin definition that produces the RecommendationEngineService interface: it resolves the
 * Retrofit instance under the qualifier QualifierFactory builds from "Mw" and returns Retrofit's
 * generated implementation, whose calls become HTTP requests through that instance.
 */
package app.di;

import app.data.api.RecommendationEngineService;
import retrofit2.Retrofit;

public final class ProviderServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProviderServiceDefinition INSTANCE = new ProviderServiceDefinition();

    public ProviderServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "Mw");
        return ((Retrofit) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(RecommendationEngineService.class);
    }
}
