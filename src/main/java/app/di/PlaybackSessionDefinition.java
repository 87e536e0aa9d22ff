/*
 * Koin definition lambda that builds a PlayerViewModel from a long taken from the first definition
 * parameter, five repositories from the scope, a missing-credentials flag and the Default
 * dispatcher. Callers must pass that long as parameter 0 when requesting the view model.
 */
package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.viewmodels.PlayerViewModel;
import br.umtelecom.playtv.R;

public final class PlaybackSessionDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlaybackSessionDefinition INSTANCE = new PlaybackSessionDefinition();

    public PlaybackSessionDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        // The returned object is cast to Number and unboxed, so a parameter that is not a Number
        // fails here with a ClassCastException. In the call below the flag is written as (login
        // non-empty AND password non-empty) XOR true; with login "a" and password "" that is (true
        // AND false) XOR true, which gives true.
        final long longValue = ((Number) ScopeLookup.getParameter(factory, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        // The flag is true when no default login or no default password is configured
        final PlayerViewModel playerViewModel = new PlayerViewModel(longValue, (ChannelRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (CustomerRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (!org.koin.android.ext.koin.ModuleExtKt.androidContext(factory).getString(R.string.default_login).isEmpty() && !org.koin.android.ext.koin.ModuleExtKt.androidContext(factory).getString(R.string.default_password).isEmpty()) ^ true, (RatingRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null), (RecommendationRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RecordingRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        return playerViewModel;
    }
}
