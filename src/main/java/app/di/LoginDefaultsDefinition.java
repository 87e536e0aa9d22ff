/*
 * Koin definition that builds a CategoryDetailViewModel from a long given as parameter 0, a flag
 * that says whether default credentials are missing, two repositories and the Default dispatcher.
 * The flag comes from the default_login and default_password string resources.
 */
package app.di;

import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.viewmodels.CategoryDetailViewModel;
import br.umtelecom.playtv.R;

public final class LoginDefaultsDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LoginDefaultsDefinition INSTANCE = new LoginDefaultsDefinition();

    public LoginDefaultsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        // Parameter 0 must be a Long; it is unboxed through Number.longValue and becomes the view
        // model's first argument.
        long longValue = ((Number) ScopeLookup.getParameter(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        String string = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getString(R.string.default_login);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "androidContext().getString(R.string.default_login)");
        // Missing default credentials: either the login or the password is empty
        boolean missingCredentials = true;
        // The password is read only when the login is non-empty. An empty login gives true without
        // reading the password, a non-empty login with an empty password also gives true, and only
        // two non-empty values give false.
        if (string.length() != 0) {
            String string2 = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getString(R.string.default_password);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "androidContext().getStri\u2026.string.default_password)");
            missingCredentials = string2.length() == 0;
        }
        // The repositories are resolved by type after the flag is computed. The constructor takes
        // its arguments in this order: long, flag, rating repository, recommendation repository,
        // dispatcher.
        RatingRepository ratingRepository = (RatingRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null);
        RecommendationRepository recommendationRepository = (RecommendationRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null);
        return new CategoryDetailViewModel(longValue, missingCredentials, ratingRepository, recommendationRepository, kotlinx.coroutines.Dispatchers.getDefault());
    }
}
