package app.di;

import app.data.network.RecordingService;
import retrofit2.Retrofit;

/**
 * Creates RecordingService from the "Mw"-qualified Retrofit.
 */
public final class ApiServiceDefinition extends yc.i_2 implements xc.p_2 {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        we.b_2 qualifier = QualifierFactory.createQualifier(scope, "$receiver", (ve.a_2) obj2, "it", "Mw");
        return ((Retrofit) scope.a(yc.o_2.a(Retrofit.class), qualifier, null)).create(RecordingService.class);
    }
}
