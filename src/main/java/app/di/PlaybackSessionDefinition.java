package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.viewmodels.PlayerViewModel;
import br.umtelecom.playtv.R;

/**
 * Builds a PlayerViewModel for one channel id, supplied by the caller as the first parameter.
 */
public final class PlaybackSessionDefinition extends yc.i_2 implements xc.p_2 {
    public static final PlaybackSessionDefinition INSTANCE = new PlaybackSessionDefinition();

    public PlaybackSessionDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        // Parameter 0 must be a Long; it is read through Number and longValue, and a missing or
        // wrongly typed value fails here. The next expression, (!A && !B) ^ true, equals A || B.
        final long longValue = ((Number) ScopeLookup.resolve(factory, "$receiver", (ve.a_2) obj2, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        // The flag is true when no default login or no default password is configured
        final PlayerViewModel playerViewModel = new PlayerViewModel(longValue, (ChannelRepository) factory.a(yc.o_2.a(ChannelRepository.class), null, null), (CustomerRepository) factory.a(yc.o_2.a(CustomerRepository.class), null, null), (!kd.n_2.b(factory).getString(R.string.default_login).isEmpty() && !kd.n_2.b(factory).getString(R.string.default_password).isEmpty()) ^ true, (RatingRepository) factory.a(yc.o_2.a(RatingRepository.class), null, null), (RecommendationRepository) factory.a(yc.o_2.a(RecommendationRepository.class), null, null), (RecordingRepository) factory.a(yc.o_2.a(RecordingRepository.class), null, null), hd.m0_2.a);
        // A new PlayerViewModel is returned on every call; no instance is cached here.
        return playerViewModel;
    }
}
