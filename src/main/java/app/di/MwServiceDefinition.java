package app.di;

import app.data.api.RatingService;
import retrofit2.Retrofit;

/**
 * Creates RatingService from the Retrofit instance qualified "Mw". This definition depends on a
 * Retrofit registered under that qualifier.
 */
public final class MwServiceDefinition extends yc.i_2 implements xc.p_2 {
    public static final MwServiceDefinition INSTANCE = new MwServiceDefinition();

    public MwServiceDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        we.b_2 qualifier = QualifierFactory.createQualifier(scope, "$receiver", (ve.a_2) obj2, "it", "Mw");
        return ((Retrofit) scope.a(yc.o_2.a(Retrofit.class), qualifier, null)).create(RatingService.class);
    }
}
