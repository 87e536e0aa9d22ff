package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.VendorRepository;
import app.viewmodels.PlayerViewModel3;
import br.umtelecom.playtv.R;

/**
 * Despite its name, this definition builds a PlayerViewModel3 from six repositories and a
 * credentials flag.
 */
public final class LoginDefinition extends yc.i_2 implements xc.p_2 {
    public static final LoginDefinition INSTANCE = new LoginDefinition();

    public LoginDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(factory, "$receiver");
        q3.e_2.j(it, "it");
        final ChannelRepository channelRepository = (ChannelRepository) factory.a(yc.o_2.a(ChannelRepository.class), null, null);
        final CustomerRepository customerRepository = (CustomerRepository) factory.a(yc.o_2.a(CustomerRepository.class), null, null);
        // Reads the default_login string resource through the context resolved from the scope.
        final boolean noDefaultLogin = kd.n_2.b(factory).getString(R.string.default_login).isEmpty();
        // True when no default login or no default password is configured
        final boolean noDefaultCredentials = noDefaultLogin || kd.n_2.b(factory).getString(R.string.default_password).isEmpty();
        final RatingRepository ratingRepository = (RatingRepository) factory.a(yc.o_2.a(RatingRepository.class), null, null);
        final RecommendationRepository recommendationRepository = (RecommendationRepository) factory.a(yc.o_2.a(RecommendationRepository.class), null, null);
        final RecordingRepository recordingRepository = (RecordingRepository) factory.a(yc.o_2.a(RecordingRepository.class), null, null);
        final VendorRepository vendorRepository = (VendorRepository) factory.a(yc.o_2.a(VendorRepository.class), null, null);
        // Uses hd.m0_2.a, the same value the other view-model definitions in this package pass.
        final hd.z_2 dispatcher = hd.m0_2.a;
        PlayerViewModel3 loginViewModel;
        // Argument order must match the PlayerViewModel3 constructor; the boolean sits third,
        // after the two repositories.
        loginViewModel = new PlayerViewModel3(channelRepository, customerRepository, noDefaultCredentials, ratingRepository, recommendationRepository, recordingRepository, vendorRepository, dispatcher);
        return loginViewModel;
    }
}
