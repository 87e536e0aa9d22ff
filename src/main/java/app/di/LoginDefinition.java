/*
 * Koin definition lambda that builds a RecordingPlayerViewModel from six repositories resolved in
 * the receiver scope, a flag derived from two string resources, and the Default dispatcher. The
 * flag reports whether built-in credentials are missing: the context is read for a default login
 * and a default password, and either one being empty sets it. Each invocation resolves everything
 * again and returns a new view model.
 */
package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.VendorRepository;
import app.viewmodels.RecordingPlayerViewModel;
import br.umtelecom.playtv.R;

public final class LoginDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LoginDefinition INSTANCE = new LoginDefinition();

    public LoginDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        final ChannelRepository channelRepository = (ChannelRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null);
        final CustomerRepository customerRepository = (CustomerRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null);
        // Reading the login first lets the short-circuit below skip the password resource once the
        // login is known to be empty.
        final boolean noDefaultLogin = org.koin.android.ext.koin.ModuleExtKt.androidContext(factory).getString(R.string.default_login).isEmpty();
        // True when no default login or no default password is configured
        final boolean noDefaultCredentials = noDefaultLogin || org.koin.android.ext.koin.ModuleExtKt.androidContext(factory).getString(R.string.default_password).isEmpty();
        final RatingRepository ratingRepository = (RatingRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null);
        final RecommendationRepository recommendationRepository = (RecommendationRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null);
        final RecordingRepository recordingRepository = (RecordingRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null);
        final VendorRepository vendorRepository = (VendorRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null);
        // Default, not IO, is the dispatcher handed to the view model.
        final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        RecordingPlayerViewModel loginViewModel;
        // The constructor is positional and the flag sits third, between CustomerRepository and
        // RatingRepository; for example an empty login with a non-empty password makes
        // noDefaultLogin true, so the flag passed is true.
        loginViewModel = new RecordingPlayerViewModel(channelRepository, customerRepository, noDefaultCredentials, ratingRepository, recommendationRepository, recordingRepository, vendorRepository, dispatcher);
        return loginViewModel;
    }
}
