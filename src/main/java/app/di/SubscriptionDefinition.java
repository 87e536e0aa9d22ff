/*
 * Koin definition that builds a RecommendationRepository from the RecommendationEngineService
 * resolved by type and the IO dispatcher.
 */
package app.di;

import app.data.api.RecommendationEngineService;
import app.data.repository.RecommendationRepository;

public final class SubscriptionDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SubscriptionDefinition INSTANCE = new SubscriptionDefinition();

    public SubscriptionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The IO dispatcher is the pool meant for blocking network work. The parameter holder is
        // only null-checked, and the service lookup throws if no unnamed definition exists.
        return new RecommendationRepository((RecommendationEngineService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationEngineService.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
    }
}
