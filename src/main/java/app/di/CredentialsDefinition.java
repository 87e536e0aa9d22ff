package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RecommendationRepository;
import app.viewmodels.RecommendationsReducer;

/**
 * RecommendationsReducer gets the customer and recommendation singletons and the hd.m0_2.a
 * dispatcher. The parameters holder is only checked.
 */
public final class CredentialsDefinition extends yc.i_2 implements xc.p_2 {
    public static final CredentialsDefinition INSTANCE = new CredentialsDefinition();

    public CredentialsDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        return new RecommendationsReducer((CustomerRepository) scope.a(yc.o_2.a(CustomerRepository.class), null, null), (RecommendationRepository) scope.a(yc.o_2.a(RecommendationRepository.class), null, null), hd.m0_2.a);
    }
}
