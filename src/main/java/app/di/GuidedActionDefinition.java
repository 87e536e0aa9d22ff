/*
 * Koin definition for AccountStore. It reads two flags from the Android resources and the first
 * MAC address reported by NetworkMonitor. It resolves the ProviderHolder and SessionManager
 * bindings and creates three deferred lookups bound to this scope. All of these are passed with
 * the Default dispatcher.
 */
package app.di;

import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import app.device.SessionManager;
import app.viewmodels.AccountStore;
import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class GuidedActionDefinition extends Lambda implements Function2 {
    public static final GuidedActionDefinition INSTANCE = new GuidedActionDefinition();

    public GuidedActionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // getIdentifier returns 0 when no drawable named "login_guided_action_logo" exists in this
        // package. The first argument is therefore true only when the app ships that drawable.
        return new AccountStore(ModuleExtKt.androidContext($receiver).getResources().getIdentifier(
                "login_guided_action_logo", "drawable", ModuleExtKt.androidContext($receiver).getPackageName()) != 0,
                ModuleExtKt.androidContext($receiver).getResources().getBoolean(R.bool.provider_allowed),
                (String) CollectionsKt.firstOrNull(((NetworkMonitor) $receiver.get(JvmClassMappingKt.getKotlinClass(NetworkMonitor.class), (Qualifier) null, (Function0) null)).getMacAddresses()),
                (ProviderHolder) $receiver.get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), (Qualifier) null, (Function0) null), new NetworkSourceRepositoryLookup($receiver), new SmsRepositoryLookup($receiver), new ConfigProvider($receiver),
                (SessionManager) $receiver.get(JvmClassMappingKt.getKotlinClass(SessionManager.class), (Qualifier) null, (Function0) null),
                Dispatchers.getDefault());
    }
}
