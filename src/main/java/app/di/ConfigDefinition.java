package app.di;

import app.data.repository.VodRepository;
import app.viewmodels.VodRecommendationViewModel;

/**
 * Builds a VodRecommendationViewModel from the VodRepository singleton and the hd.m0_2.a
 * dispatcher. Parameters are unused.
 */
public final class ConfigDefinition extends yc.i_2 implements xc.p_2 {
    public static final ConfigDefinition INSTANCE = new ConfigDefinition();

    public ConfigDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        return new VodRecommendationViewModel((VodRepository) scope.a(yc.o_2.a(VodRepository.class), null, null), hd.m0_2.a);
    }
}
