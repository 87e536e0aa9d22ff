package app.di;

import app.data.repository.RecommendationRepository;
import app.viewmodels.RecommendationViewModel2;

/**
 * Builds a new RecommendationViewModel2 each time it is invoked, running on the background
 * dispatcher. It takes no parameters.
 */
public final class RecommendationViewModel2Factory extends runtime.Definition implements functions.Function2 {
    public static final RecommendationViewModel2Factory instance;

    static {
        instance = new RecommendationViewModel2Factory();
    }

    public RecommendationViewModel2Factory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) obj2;
        checks.Intrinsics.checkNotNullParameter(scope, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository comes from the scope without a qualifier.
        return new RecommendationViewModel2((RecommendationRepository) scope.get(runtime.JvmClassMapping.kotlinClass(RecommendationRepository.class), null, null), shared.CoroutineDispatchers.background);
    }
}
