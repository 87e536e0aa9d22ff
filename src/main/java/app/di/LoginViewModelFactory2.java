/*
 * Builds a PlayerStateReducer from the network monitor, the default credentials in string
 * resources, shared preferences, the provider holder and the session manager. All of these except
 * the credentials come from the Koin scope. A SessionProvider is passed instead of an
 * SmsRepository, so that repository is looked up from the scope only when the reducer invokes it.
 * ApiRepositoryProvider and NetworkSourceRepositoryLookup likewise receive the scope itself.
 */
package app.di;

import android.content.SharedPreferences;

import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import app.device.SessionManager;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.viewmodels.PlayerStateReducer;

public final class LoginViewModelFactory2 extends Lambda implements Function2 {
    public static final LoginViewModelFactory2 INSTANCE = new LoginViewModelFactory2();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        NetworkMonitor networkMonitor = (NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        // Unlike SessionFactory, this code does not test the credential strings for emptiness;
        // they reach the reducer exactly as stored in resources.
        String defaultLogin = ModuleExtKt.androidContext(scope).getResources().getString(R.string.default_login);
        Intrinsics.checkNotNullExpressionValue(defaultLogin, "androidContext().resourc\u2026g(R.string.default_login)");
        String defaultPassword = ModuleExtKt.androidContext(scope).getResources().getString(R.string.default_password);
        Intrinsics.checkNotNullExpressionValue(defaultPassword, "androidContext().resourc\u2026.string.default_password)");
        // The Default dispatcher is the last argument; no IO dispatcher is passed to this reducer.
        return new PlayerStateReducer(networkMonitor, defaultLogin, defaultPassword, new ApiRepositoryProvider(scope), (ProviderHolder) scope.get(Reflection.getOrCreateKotlinClass(ProviderHolder.class), null, null), new NetworkSourceRepositoryLookup(scope), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), new SessionProvider(scope), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), Dispatchers.getDefault());
    }

    public LoginViewModelFactory2() {
        super(2);
    }
}
