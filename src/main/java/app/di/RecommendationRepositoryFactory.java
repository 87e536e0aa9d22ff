/*
 * Wraps the scope's EventRepository in a new EventRepositoryHolder on each invocation. The
 * definition parameters are only checked for null, and the repository instance is whichever one
 * the scope supplies.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import app.player2.EventRepositoryHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.EventRepository;
import org.koin.core.scope.Scope;

public final class RecommendationRepositoryFactory extends Lambda implements Function2 {
    public static final RecommendationRepositoryFactory INSTANCE = new RecommendationRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EventRepositoryHolder((EventRepository) scope.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null));
    }

    public RecommendationRepositoryFactory() {
        super(2);
    }
}
