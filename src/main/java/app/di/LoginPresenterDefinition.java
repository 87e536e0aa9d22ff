/*
 * Koin definition for PlayerViewModel2. It resolves eight repositories from the scope and derives
 * one flag from whether the default_login and default_password string resources are both
 * non-empty. That flag is passed twice, together with the Default dispatcher.
 */
package app.di;

import android.content.Context;

import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.EventRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.VendorRepository;
import app.viewmodels.PlayerViewModel2;
import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class LoginPresenterDefinition extends Lambda implements Function2 {
    public static final LoginPresenterDefinition INSTANCE = new LoginPresenterDefinition();

    public LoginPresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;

        // Holds "both defaults present" until the negation below, after which it holds the
        // opposite.
        boolean loginAsDevice;
        Context androidContext;

        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        androidContext = ModuleExtKt.androidContext($receiver);
        String defaultLogin = androidContext.getString(R.string.default_login);
        Intrinsics.checkNotNullExpressionValue(defaultLogin, "androidContext().getString(R.string.default_login)");
        // The password resource is read only when the login is non-empty. An empty login goes
        // straight to false.
        if (defaultLogin.length() > 0) {
            androidContext = ModuleExtKt.androidContext($receiver);
            String defaultPassword = androidContext.getString(R.string.default_password);
            Intrinsics.checkNotNullExpressionValue(defaultPassword, "androidContext().getStri\u2026.string.default_password)");
            if (defaultPassword.length() > 0) {
               loginAsDevice = true;
            } else {
                loginAsDevice = false;
            }
        } else {
            loginAsDevice = false;
        }
        // From here on the value is true when either resource is empty and false only when both
        // are set. For example, login "x" with password "" ends true, while login "x" with
        // password "y" ends false.
        loginAsDevice = !loginAsDevice;


        // Arguments are positional, so their order must follow the PlayerViewModel2 constructor.
        // The negated flag fills both boolean parameters, so they always agree. Each repository is
        // the scope's unqualified binding for its class, and a missing binding makes get throw
        // before the view model exists.
        return new PlayerViewModel2(
                ((ChannelRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(ChannelRepository.class),
                        (Qualifier) null, (Function0) null)),
                ((CustomerRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(CustomerRepository.class),
                        (Qualifier) null, (Function0) null)),
                ((EventRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(EventRepository.class),
                        (Qualifier) null, (Function0) null)),
                loginAsDevice,
                loginAsDevice,
                ((RatingRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(RatingRepository.class),
                        (Qualifier) null, (Function0) null)),
                ((RecommendationRepository) $receiver
                        .get(JvmClassMappingKt.getKotlinClass(RecommendationRepository.class), (Qualifier) null,
                                (Function0) null)),
                ((RecordingRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(RecordingRepository.class),
                        (Qualifier) null, (Function0) null)),
                ((VendorRepository) $receiver.get(JvmClassMappingKt.getKotlinClass(VendorRepository.class),
                        (Qualifier) null, (Function0) null)),
                Dispatchers.getDefault());
    }
}
