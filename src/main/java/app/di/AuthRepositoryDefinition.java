/*
 * Koin definition lambda that assembles an EventRepository from EpgUpdateDao, EventDao and
 * EpgService resolved in the receiver scope, running its work on the IO dispatcher. Every lookup
 * uses no qualifier and no parameters, so each dependency is taken from its unnamed definition in
 * the graph.
 */
package app.di;

import app.data.service.EpgService;
import app.data.repository.EventRepository;
import dao.EpgUpdateDao;
import dao.EventDao;

public final class AuthRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AuthRepositoryDefinition INSTANCE = new AuthRepositoryDefinition();

    public AuthRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        // Both arguments are checked before any lookup, so a null scope fails here rather than
        // inside get.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        EventRepository eventRepository;
        eventRepository = new EventRepository((EpgUpdateDao) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EpgUpdateDao.class), null, null), (EventDao) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventDao.class), null, null), (EpgService) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EpgService.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
        return eventRepository;
    }
}
