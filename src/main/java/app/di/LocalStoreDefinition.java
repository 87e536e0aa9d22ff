/*
 * Koin definition lambda that builds a NotificationsViewModel with the default dispatcher and a
 * notification repository that may be absent.
 */
package app.di;

import app.data.repository.NotificationRepository;
import app.viewmodels.NotificationsViewModel;

public final class LocalStoreDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    public LocalStoreDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // getOrNull yields null when no NotificationRepository is bound, so the view model may
        // receive null instead of the lookup failing.
        return new NotificationsViewModel((NotificationRepository) scope.getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
