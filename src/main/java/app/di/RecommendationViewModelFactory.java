/*
 * Koin definition that creates a RecommendationViewModel per call, combining the scope's
 * RecommendationRepository with the default coroutine dispatcher. The scope and parameter holder
 * must not be null.
 */
package app.di;

import app.data.repository.RecommendationRepository;
import app.viewmodels.RecommendationViewModel;

public final class RecommendationViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RecommendationViewModelFactory instance;
    static {
        instance = new RecommendationViewModelFactory();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope) scope;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) params;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope2, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Unqualified lookup; a missing RecommendationRepository definition makes Koin's get throw
        // before the view model is built.
        RecommendationRepository repo = (RecommendationRepository) scope2.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecommendationRepository.class), null, null);
        // Dispatchers.getDefault returns the shared default dispatcher, so the view model does not
        // own a dispatcher it would need to close.
        return new RecommendationViewModel(repo, kotlinx.coroutines.Dispatchers.getDefault());
    }

    public RecommendationViewModelFactory() {
        super(2);
    }
}
