package app.di;

import app.data.api.RecommendationEngineService;
import retrofit2.Retrofit;

/**
 * RecommendationEngineService is created from the "Mw"-qualified Retrofit, the same one used by
 * the rating and recording services.
 */
public final class ProviderServiceDefinition extends yc.i_2 implements xc.p_2 {
    public static final ProviderServiceDefinition INSTANCE = new ProviderServiceDefinition();

    public ProviderServiceDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        we.b_2 qualifier = QualifierFactory.createQualifier(scope, "$receiver", (ve.a_2) obj2, "it", "Mw");
        return ((Retrofit) scope.a(yc.o_2.a(Retrofit.class), qualifier, null)).create(RecommendationEngineService.class);
    }
}
