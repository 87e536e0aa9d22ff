/*
 * Koin definition for HomeViewModel. It takes a Long from the first definition parameter and
 * resolves five repositories from the scope. It also derives one flag from the default_login and
 * default_password string resources. All of these go, with the Default dispatcher, to the
 * constructor in a fixed positional order.
 */
package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.VendorRepository;
import app.data.repository.VodRepository;
import app.viewmodels.HomeViewModel;
import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DurationDefinition extends Lambda implements Function2 {
    public static final DurationDefinition INSTANCE = new DurationDefinition();

    public DurationDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        // The caller must put a Long at index 0 of the definition parameters. It is cast to Number
        // and read with longValue.
        long longValue = ((Number) ScopeLookup.getParameter($receiver, "$receiver", (DefinitionParameters) parameters,
                "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        CustomerRepository customerRepository = (CustomerRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(CustomerRepository.class),  null, null);
        String defaultLogin = ModuleExtKt.androidContext($receiver).getString(R.string.default_login);
        Intrinsics.checkNotNullExpressionValue(defaultLogin, "androidContext().getString(R.string.default_login)");
        // Holds 1 when the login resource is empty and 0 otherwise. The password is read only in
        // the 0 case.
        int emptyLogin = defaultLogin.length() == 0 ? 1 : 0;
        // Starts true and becomes false only when both resources are non-empty. For example, login
        // "x" with an empty password leaves it true. An empty login also leaves it true, because
        // the password is then never read.
        boolean missingCredentials = true;
        if (emptyLogin == 0) {
            String defaultPassword = ModuleExtKt.androidContext($receiver).getString(R.string.default_password);
            Intrinsics.checkNotNullExpressionValue(defaultPassword, "androidContext().getStri\u2026.string.default_password)");
            if (defaultPassword.length() != 0) {
                missingCredentials = false;
            }
        }

        RatingRepository ratingRepository = (RatingRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(RatingRepository.class),  null, null);
        RecommendationRepository recommendationRepository = (RecommendationRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(RecommendationRepository.class),  null, null);

        VendorRepository vendorRepository = (VendorRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(VendorRepository.class),  null, null);
        VodRepository vodRepository = (VodRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(VodRepository.class),  null, null);
        CoroutineDispatcher Default = Dispatchers.getDefault();


        // Every invoke builds a new HomeViewModel. Each repository is whatever the scope returns
        // for its unqualified binding, and the arguments follow the constructor's positional
        // order.
        HomeViewModel homeViewModel = new HomeViewModel(longValue, customerRepository,
                missingCredentials, ratingRepository, recommendationRepository,
                vendorRepository, vodRepository, Default);
        return homeViewModel;
    }
}
