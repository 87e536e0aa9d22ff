/*
 * Koin definition that builds a RatingRepository from the RatingDao and RatingService resolved by
 * type, together with the IO dispatcher.
 */
package app.di;

import app.data.api.RatingService;
import dao.RatingDao;
import app.data.repository.RatingRepository;

public final class SessionDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SessionDefinition INSTANCE = new SessionDefinition();

    public SessionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Dispatchers.IO, unlike the Default dispatcher the view model definitions pass, is the
        // pool meant for blocking work such as database and network calls. Both lookups throw if
        // Koin has no unnamed definition for their type.
        return new RatingRepository((RatingDao) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingDao.class), null, null), (RatingService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingService.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
    }
}
