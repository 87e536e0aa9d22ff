package app.di;

import app.data.api.RecommendationEngineService;
import app.data.repository.RecommendationRepository;

/**
 * RecommendationRepository built from the engine service and the hd.m0_2.b dispatcher.
 */
public final class SubscriptionDefinition extends yc.i_2 implements xc.p_2 {
    public static final SubscriptionDefinition INSTANCE = new SubscriptionDefinition();

    public SubscriptionDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        return new RecommendationRepository((RecommendationEngineService) scope.a(yc.o_2.a(RecommendationEngineService.class), null, null), hd.m0_2.b);
    }
}
