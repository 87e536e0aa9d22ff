package app.di;

import app.data.repository.NotificationRepository;
import dao.NotificationDao;

/**
 * Despite its name, this definition builds a NotificationRepository backed by NotificationDao.
 */
public final class ConfigRepositoryDefinition extends yc.i_2 implements xc.p_2 {
    public static final ConfigRepositoryDefinition INSTANCE = new ConfigRepositoryDefinition();

    public ConfigRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(factory, "$receiver");
        q3.e_2.j(it, "it");
        NotificationRepository notificationRepository;
        // Passes hd.m0_2.b, like the other repository definitions in this package.
        notificationRepository = new NotificationRepository((NotificationDao) factory.a(yc.o_2.a(NotificationDao.class), null, null), hd.m0_2.b);
        return notificationRepository;
    }
}
