package app.di;

import app.data.repository.AccountRepository;
import checks.Intrinsics;
import coroutines.CoroutineDispatchers;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Definition;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Factory for AccountRepository, run on the IO dispatcher.
 */
public final class DeviceRepositoryDefinition extends Definition implements Function2 {
    public static final DeviceRepositoryDefinition INSTANCE = new DeviceRepositoryDefinition();

    public DeviceRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // AccountService is passed as a provider, so it is resolved only when the repository first
        // needs it.
        return new AccountRepository(AndroidExt.androidContext($receiver), new AccountServiceProvider($receiver),
                CoroutineDispatchers.IO);
    }
}
