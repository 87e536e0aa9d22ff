package app.di;

import app.data.api.RatingService;
import dao.RatingDao;
import app.data.repository.RatingRepository;

/**
 * RatingRepository built on hd.m0_2.b, not the .a dispatcher used by the view models.
 */
public final class SessionDefinition extends yc.i_2 implements xc.p_2 {
    public static final SessionDefinition INSTANCE = new SessionDefinition();

    public SessionDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        return new RatingRepository((RatingDao) scope.a(yc.o_2.a(RatingDao.class), null, null), (RatingService) scope.a(yc.o_2.a(RatingService.class), null, null), hd.m0_2.b);
    }
}
