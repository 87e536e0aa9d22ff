/*
 * Koin definition that builds a RecommendationsReducer from the scope's CustomerRepository and
 * RecommendationRepository plus the Default dispatcher; the parameter holder is checked for null
 * but otherwise unused.
 */
package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RecommendationRepository;
import app.viewmodels.RecommendationsReducer;

public final class CredentialsDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final CredentialsDefinition INSTANCE = new CredentialsDefinition();

    public CredentialsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The arguments follow constructor order: customer repository, recommendation repository,
        // dispatcher. Both lookups are by type with no name, and each resolves before the reducer
        // is constructed, so a missing definition fails before any reducer exists.
        return new RecommendationsReducer((CustomerRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (RecommendationRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
