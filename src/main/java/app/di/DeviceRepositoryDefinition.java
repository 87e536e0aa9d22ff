/*
 * Koin definition that builds AccountRepository from three things: the scope's Android context, a
 * deferred AccountService lookup and the IO dispatcher.
 */
package app.di;

import app.data.repository.AccountRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DeviceRepositoryDefinition extends Lambda implements Function2 {
    public static final DeviceRepositoryDefinition INSTANCE = new DeviceRepositoryDefinition();

    public DeviceRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // AccountServiceProvider captures this same scope, so the AccountService lookup runs only
        // when that function is invoked, not while this definition runs. A missing AccountService
        // binding therefore surfaces at that later call rather than here.
        return new AccountRepository(ModuleExtKt.androidContext($receiver), new AccountServiceProvider($receiver),
                Dispatchers.getIO());
    }
}
