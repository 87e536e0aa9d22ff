package app.di;

import checks.Intrinsics;
import functions.Function2;
import app.player2.EventRepositoryHolder;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.data.repository.EventRepository;
import scopes.Scope;

/**
 * Wraps the scope's EventRepository in an EventRepositoryHolder; parameters are validated but
 * unused.
 */
public final class RecommendationRepositoryFactory extends Lambda implements Function2 {
    public static final RecommendationRepositoryFactory INSTANCE = new RecommendationRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EventRepositoryHolder((EventRepository) scope.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null));
    }

    public RecommendationRepositoryFactory() {
        super(2);
    }
}
