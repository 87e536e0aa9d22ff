package app.di;

import app.data.service.EpgService;
import app.data.repository.EventRepository;
import dao.EpgUpdateDao;
import dao.EventDao;

/**
 * Registers how an EventRepository is built; each call to j resolves its three data sources from
 * the given scope, so they share that scope's lifetime rules.
 */
public final class AuthRepositoryDefinition extends yc.i_2 implements xc.p_2 {
    public static final AuthRepositoryDefinition INSTANCE = new AuthRepositoryDefinition();

    public AuthRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(factory, "$receiver");
        q3.e_2.j(it, "it");
        EventRepository eventRepository;
        // Passes hd.m0_2.b, while the view-model definitions here pass hd.m0_2.a; keep that split
        // when adding repositories.
        eventRepository = new EventRepository((EpgUpdateDao) factory.a(yc.o_2.a(EpgUpdateDao.class), null, null), (EventDao) factory.a(yc.o_2.a(EventDao.class), null, null), (EpgService) factory.a(yc.o_2.a(EpgService.class), null, null), hd.m0_2.b);
        return eventRepository;
    }
}
