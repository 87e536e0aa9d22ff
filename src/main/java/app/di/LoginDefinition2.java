package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.VendorRepository;
import app.data.repository.VodRepository;
import app.viewmodels.VodPlayerViewModel;
import br.umtelecom.playtv.R;

/**
 * Factory that builds a VodPlayerViewModel from the scope. It takes no parameters of its own, so
 * the holder is only checked, never read.
 */
public final class LoginDefinition2 extends yc.i_2 implements xc.p_2 {
    public static final LoginDefinition2 INSTANCE = new LoginDefinition2();

    public LoginDefinition2() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        CustomerRepository customerRepository = (CustomerRepository) scope.a(yc.o_2.a(CustomerRepository.class), null, null);
        String string = kd.n_2.b(scope).getString(R.string.default_login);
        q3.e_2.i(string, "androidContext().getString(R.string.default_login)");
        // Missing default credentials: either the login or the password is empty
        boolean missingCredentials = true;
        if (string.length() != 0) {
            String string2 = kd.n_2.b(scope).getString(R.string.default_password);
            q3.e_2.i(string2, "androidContext().getStri\u2026.string.default_password)");
            // With a non-empty login, the flag depends only on whether the password resource is
            // empty.
            missingCredentials = string2.length() == 0;
        }
        RatingRepository ratingRepository = (RatingRepository) scope.a(yc.o_2.a(RatingRepository.class), null, null);
        RecommendationRepository recommendationRepository = (RecommendationRepository) scope.a(yc.o_2.a(RecommendationRepository.class), null, null);
        VendorRepository vendorRepository = (VendorRepository) scope.a(yc.o_2.a(VendorRepository.class), null, null);
        VodRepository vodRepository = (VodRepository) scope.a(yc.o_2.a(VodRepository.class), null, null);
        // The view model is handed the hd.m0_2.a dispatcher, the same one the other view model
        // definitions here pass.
        hd.z_2 defaultDispatcher = hd.m0_2.a;
        return new VodPlayerViewModel(customerRepository, missingCredentials, ratingRepository, recommendationRepository, vendorRepository, vodRepository, defaultDispatcher);
    }
}
