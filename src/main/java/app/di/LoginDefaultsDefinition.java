package app.di;

import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.viewmodels.TvGuideViewModel;
import br.umtelecom.playtv.R;

/**
 * Builds a TvGuideViewModel. Parameter 0 must be a Long; a Number of any other type fails the
 * checked get.
 */
public final class LoginDefaultsDefinition extends yc.i_2 implements xc.p_2 {
    public static final LoginDefaultsDefinition INSTANCE = new LoginDefaultsDefinition();

    public LoginDefaultsDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        long longValue = ((Number) DefinitionParams.checkedGet(scope, "$receiver", (ve.a_2) obj2, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        String string = kd.n_2.b(scope).getString(R.string.default_login);
        q3.e_2.i(string, "androidContext().getString(R.string.default_login)");
        // Missing default credentials: either the login or the password is empty
        boolean missingCredentials = true;
        if (string.length() != 0) {
            String string2 = kd.n_2.b(scope).getString(R.string.default_password);
            q3.e_2.i(string2, "androidContext().getStri\u2026.string.default_password)");
            missingCredentials = string2.length() == 0;
        }
        RatingRepository ratingRepository = (RatingRepository) scope.a(yc.o_2.a(RatingRepository.class), null, null);
        RecommendationRepository recommendationRepository = (RecommendationRepository) scope.a(yc.o_2.a(RecommendationRepository.class), null, null);
        return new TvGuideViewModel(longValue, missingCredentials, ratingRepository, recommendationRepository, hd.m0_2.a);
    }
}
