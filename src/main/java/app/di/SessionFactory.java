/*
 * Builds a PlayerViewModel4 for a Long value passed at parameter index 0. It adds the channel,
 * customer, event, rating, recommendation and recording repositories from the Koin scope and the
 * Default dispatcher. It also derives a flag from the default credentials in string resources and
 * passes the negation of that flag twice.
 */
package app.di;

import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.EventRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import org.koin.core.scope.Scope;
import app.viewmodels.PlayerViewModel4;

public final class SessionFactory extends Lambda implements Function2 {
    public static final SessionFactory INSTANCE = new SessionFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        // Starts false and becomes true only when both the default login and the default password
        // are non-empty.
        boolean hasDefaultCredentials = false;
        long longValue = ((Number) ScopeLookup.getParameter(scope, "$receiver", it, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        String defaultLogin = ModuleExtKt.androidContext(scope).getString(R.string.default_login);
        Intrinsics.checkNotNullExpressionValue(defaultLogin, "androidContext().getString(R.string.default_login)");
        // The password is read only when the login is non-empty. Example: login "x" with an empty
        // password leaves the flag false, while both strings non-empty make it true.
        if (defaultLogin.length() > 0) {
            String defaultPassword = ModuleExtKt.androidContext(scope).getString(R.string.default_password);
            Intrinsics.checkNotNullExpressionValue(defaultPassword, "androidContext().getStri\u2026.string.default_password)");
            if (defaultPassword.length() > 0) {
                hasDefaultCredentials = true;
            }
        }
        // Negated, so empty credentials in resources give true here. The same value fills two
        // adjacent constructor arguments.
        boolean noDefaultCredentials = !hasDefaultCredentials;
        return new PlayerViewModel4(longValue, (ChannelRepository) scope.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (CustomerRepository) scope.get(Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (EventRepository) scope.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), noDefaultCredentials, noDefaultCredentials, (RatingRepository) scope.get(Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null), (RecommendationRepository) scope.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RecordingRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), Dispatchers.getDefault());
    }

    public SessionFactory() {
        super(2);
    }
}
