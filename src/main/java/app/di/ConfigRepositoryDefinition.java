/*
 * Koin definition lambda that wraps the NotificationDao from the receiver scope in a
 * NotificationRepository bound to the IO dispatcher, with the parameters argument only
 * null-checked.
 */
package app.di;

import app.data.repository.NotificationRepository;
import dao.NotificationDao;

public final class ConfigRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ConfigRepositoryDefinition INSTANCE = new ConfigRepositoryDefinition();

    public ConfigRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        NotificationRepository notificationRepository;
        // The DAO is resolved at each invocation, so a missing NotificationDao definition makes
        // this call fail rather than module setup.
        notificationRepository = new NotificationRepository((NotificationDao) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationDao.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
        return notificationRepository;
    }
}
