/*
 * Koin definition that builds a VodPlayerViewModel from five repositories resolved by type, a
 * missing-default-credentials flag and the Default dispatcher. The flag follows the same rule as
 * in LoginDefaultsDefinition: it is false only when both the default_login and default_password
 * resources are non-empty.
 */
package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.VendorRepository;
import app.data.repository.VodRepository;
import app.viewmodels.VodPlayerViewModel;
import br.umtelecom.playtv.R;

public final class LoginDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LoginDefinition2 INSTANCE = new LoginDefinition2();

    public LoginDefinition2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // CustomerRepository is resolved before any resource is read, so a missing definition for
        // it fails before the string lookups.
        CustomerRepository customerRepository = (CustomerRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null);
        String string = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getString(R.string.default_login);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "androidContext().getString(R.string.default_login)");
        // Missing default credentials: either the login or the password is empty
        boolean missingCredentials = true;
        // This is a short-circuit: with an empty login, the password resource is never read and
        // the flag stays true.
        if (string.length() != 0) {
            String string2 = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getString(R.string.default_password);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "androidContext().getStri\u2026.string.default_password)");
            missingCredentials = string2.length() == 0;
        }
        // The remaining lookups run in order: rating, recommendation, vendor, then VOD; each
        // throws if Koin has no unnamed definition for its type.
        RatingRepository ratingRepository = (RatingRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null);
        RecommendationRepository recommendationRepository = (RecommendationRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null);
        VendorRepository vendorRepository = (VendorRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null);
        VodRepository vodRepository = (VodRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VodRepository.class), null, null);
        // The Default dispatcher is the shared pool for CPU-bound work, the same one the other
        // view model definitions here pass.
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The flag is the second argument, between the customer repository and the rating
        // repository; both are plain typed parameters, so a constructor reordering would need this
        // call updated to match.
        return new VodPlayerViewModel(customerRepository, missingCredentials, ratingRepository, recommendationRepository, vendorRepository, vodRepository, defaultDispatcher);
    }
}
