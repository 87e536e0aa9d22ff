package app.di;

import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import app.device.SessionManager;
import app.viewmodels.AccountStore;
import br.umtelecom.playtv.R;
import checks.Intrinsics;
import collections.CollectionsKt;
import coroutines.CoroutineDispatchers;
import extensions.AndroidExt;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Factory for AccountStore; its flags come from resources present in the build.
 */
public final class GuidedActionDefinition extends Definition implements Function2 {
    public static final GuidedActionDefinition INSTANCE = new GuidedActionDefinition();

    public GuidedActionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // getIdentifier returns 0 when the drawable is absent, so the first flag is true only if a
        // login logo ships in this build.
        return new AccountStore(AndroidExt.androidContext($receiver).getResources().getIdentifier(
                "login_guided_action_logo", "drawable", AndroidExt.androidContext($receiver).getPackageName()) != 0,
                AndroidExt.androidContext($receiver).getResources().getBoolean(R.bool.provider_allowed),
                CollectionsKt.toList(((NetworkMonitor) $receiver.get(JvmClassMapping.getKotlinClass(NetworkMonitor.class), (Qualifier) null, (Function0) null)).getMacAddresses()),
                (ProviderHolder) $receiver.get(JvmClassMapping.getKotlinClass(ProviderHolder.class), (Qualifier) null, (Function0) null), new PrimaryLookup($receiver), new SecondaryLookup($receiver), new ConfigProvider($receiver),
                (SessionManager) $receiver.get(JvmClassMapping.getKotlinClass(SessionManager.class), (Qualifier) null, (Function0) null),
                CoroutineDispatchers.Default);
    }
}
