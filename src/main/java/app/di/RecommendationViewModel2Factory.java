/*
 * Koin definition that builds a RecommendationViewModel2 on each call from the scope's
 * RecommendationRepository and the default coroutine dispatcher. Only the null checks touch the
 * call parameters.
 */
package app.di;

import app.data.repository.RecommendationRepository;
import app.viewmodels.RecommendationViewModel2;

public final class RecommendationViewModel2Factory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Single stateless instance; it carries no state between invocations.
     */
    public static final RecommendationViewModel2Factory instance;

    static {
        instance = new RecommendationViewModel2Factory();
    }

    public RecommendationViewModel2Factory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is resolved unqualified, so it is the same bean
        // RecommendationViewModelFactory receives, with the lifetime its definition sets.
        return new RecommendationViewModel2((RecommendationRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecommendationRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
