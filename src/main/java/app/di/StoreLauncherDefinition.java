package app.di;

import app.data.repository.AccountRepository;
import app.viewmodels.VodDetailViewModel;
import checks.Intrinsics;
import coroutines.CoroutineDispatchers;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import scope.Scope;
import app.regex.StringSearchKt;

/**
 * Factory for VodDetailViewModel.
 */
public final class StoreLauncherDefinition extends Definition implements Function2 {
    public static final StoreLauncherDefinition INSTANCE = new StoreLauncherDefinition();

    public StoreLauncherDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // Both strings are literals, so this boolean is fixed at build time. The true argument
        // makes the match case-insensitive.
        return new VodDetailViewModel(StringSearchKt.contains("acmeGooglePlayStore", "AtvLauncher", true),
                (AccountRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(AccountRepository.class),
                        (Qualifier) null, (Function0) null), CoroutineDispatchers.Default);
    }
}
