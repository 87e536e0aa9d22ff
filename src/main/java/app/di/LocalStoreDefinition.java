package app.di;

import app.data.repository.NotificationRepository;
import app.viewmodels.NotificationsViewModel;

/**
 * Builds a NotificationsViewModel on top of the NotificationRepository resolved from the receiving
 * scope.
 */
public final class LocalStoreDefinition extends yc.i_2 implements xc.p_2 {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    public LocalStoreDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        // The repository is looked up through scope.b, not scope.a as in the other definitions
        // here.
        return new NotificationsViewModel((NotificationRepository) scope.b(yc.o_2.a(NotificationRepository.class), null, null), hd.m0_2.a);
    }
}
