/*
 * Assembles a RenewSessionInterceptor from the default login and password stored in app string
 * resources and the first MAC address the NetworkMonitor reports. It also takes the SMS repository
 * and session manager resolved from the same Koin scope.
 */
package app.di;

import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.device.NetworkMonitor;
import app.device.RenewSessionInterceptor;
import app.device.SessionManager;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.SmsRepository;
import org.koin.core.scope.Scope;

public final class CredentialsFactory extends Lambda implements Function2 {
    public static final CredentialsFactory INSTANCE = new CredentialsFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both credential strings are read from resources on every call. An empty resource string
        // is passed on unchanged, with no check like the one in SessionFactory.
        String defaultLogin = ModuleExtKt.androidContext($receiver).getResources().getString(R.string.default_login);
        Intrinsics.checkNotNullExpressionValue(defaultLogin, "androidContext().resourc\u2026g(R.string.default_login)");
        String defaultPassword = ModuleExtKt.androidContext($receiver).getResources().getString(R.string.default_password);
        Intrinsics.checkNotNullExpressionValue(defaultPassword, "androidContext().resourc\u2026.string.default_password)");
        // firstOrNull means a device reporting no MAC addresses passes null instead of throwing.
        // With several addresses, only the first in list order is used.
        return new RenewSessionInterceptor(defaultLogin, defaultPassword, CollectionsKt.firstOrNull(((NetworkMonitor) $receiver.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null)).getMacAddresses()), (SmsRepository) $receiver.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), (SessionManager) $receiver.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
    }

    public CredentialsFactory() {
        super(2);
    }
}
