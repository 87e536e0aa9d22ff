package app.di;

import app.data.repository.RecommendationRepository;
import app.viewmodels.RecommendationViewModel;

/**
 * Builds a new RecommendationViewModel each time it is invoked, running on the background
 * dispatcher. It ignores any parameters passed in.
 */
public final class RecommendationViewModelFactory extends runtime.Definition implements functions.Function2 {
    public static final RecommendationViewModelFactory instance;
    static {
        instance = new RecommendationViewModelFactory();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        scopes.Scope scope2 = (scopes.Scope) scope;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) params;
        checks.Intrinsics.checkNotNullParameter(scope2, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository is resolved without a qualifier.
        RecommendationRepository repo = (RecommendationRepository) scope2.get(runtime.JvmClassMapping.kotlinClass(RecommendationRepository.class), null, null);
        return new RecommendationViewModel(repo, shared.CoroutineDispatchers.background);
    }

    public RecommendationViewModelFactory() {
        super(2);
    }
}
